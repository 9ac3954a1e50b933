package via.statemachine;

import java.util.Collections;
import java.util.List;

import via.statemachine.exceptions.IllegalEventPayloadException;

/**
 * An Event is an occurrence that happened and might affect the state machine, and trigger a state transition.
 * Just like states can't be instantiated without a builder, events also should not be instantiated without a builder.
 * Use new Event.Builder(<Event>.class).build() to create an Event
 */
public abstract class Event<Payload> extends TypeAndPayload<Payload> {

    /**
     * By default no current state is excluded; subclasses override this to reject the event in
     * particular states.
     */
    public List<Class<? extends State>> getExcludedCurrentStates() {
        return Collections.emptyList();
    }

    /**
     * By default only the State base class is listed; subclasses override this to narrow the
     * states the event applies to.
     */
    public List<Class<? extends State>> getSupportedCurrentStates() {
        return Collections.singletonList(State.class);
    }

    public static class Builder {
        private Event mEvent;

        private Object mPayload = null;

        /**
         * The event is instantiated by reflection, so the event class needs a public no-argument
         * constructor.
         */
        public <T extends Event> Builder(Class<T> eventClass) {
            this.mEvent = Event.create(eventClass);
        }

        /**
         * The payload is validated only when it is non-null. A null payload throws only if
         * isPayloadRequired() is true. The builder mark is set last, so a build that throws leaves
         * the event unmarked.
         */
        public Event build() throws IllegalEventPayloadException {
            if (mPayload != null) {
                mEvent.setPayload(mPayload);
            } else if (mEvent.isPayloadRequired()) {
                throw new IllegalEventPayloadException(mEvent, null, mEvent.getClass().getSimpleName() + "'s payload must not be null", "null", false);
            }

            mEvent.markAsCreatedByBuilder();

            return mEvent;
        }

        /**
         * Package-private. It returns the event as it is, which may still lack its payload and
         * builder mark.
         */
        Event getTemporaryEventWithTypeForException() {
            return mEvent;
        }

        public Builder setPayload(Object payload) {
            this.mPayload = payload;
            return this;
        }
    }

    /**
     * overridden to use specialized exception for the event. more fit.
     *
     * @param payload The event's payload object to set
     * @throws IllegalEventPayloadException Exception can be thrown in case the Event received a payload object that is not the same type as the payload type given to "Event<P>"
     */
    @Override
    protected void validatePayloadType(Payload payload) throws IllegalEventPayloadException {
        // A null payload, or a null payload class, skips the type check entirely.
        if (payload != null && getPayloadClassType() != null && !getPayloadClassType().isInstance(payload)) {
            throw new IllegalEventPayloadException(
                    this,
                    payload,
                    getPayloadClassType() != null ? getPayloadClassType().getName() : "null",
                    payload.getClass().getName(),
                    false
            );
        }
    }

    /**
     * Events accept any payload content by default; subclasses may override to validate it.
     *
     * @param payload The event's payload object to set
     * @throws IllegalEventPayloadException Exception can be thrown by subclasses in case the payload content is invalid
     */
    @Override
    protected void validatePayloadContent(Payload payload) throws IllegalEventPayloadException {

    }
}
