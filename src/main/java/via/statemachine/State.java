package via.statemachine;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import via.statemachine.exceptions.IllegalStatePayloadException;

/**
 * A State is a definition of the status that the state machine is situated in. States are the key types regarding the UI response in the UI framework, and therefore should be instantiated with caution.
 * They should be viewed as immutable objects. States should not be instantiated without using the static Builder.
 * A state typically requires a payload, so that the only involvement of the current state in the UI framework would be to receive the payload and determine which views to display accordingly.
 *
 */
public abstract class State<Payload> extends TypeAndPayload<Payload> implements StateInterface<Payload> {

    /**
     * Jackson serializes these flags under their field names, so renaming a field changes the
     * stored form.
     */
    @JsonProperty("mReuseLastState")
    private boolean mReuseLastState = false;

    @JsonProperty("mIsReused")
    private boolean mIsReused = false;
    @JsonProperty("mForceNotifyListeners")
    private boolean mForceNotifyListeners = false;

    public static <T extends State> Builder builder(Class<T> stateClass) {
        return new Builder(stateClass);
    }

    @JsonIgnore
    @Override
    public Payload getStatePayload() {
        return getPayload();
    }

    public boolean isReused() {
        return mIsReused;
    }

    /**
     * Package-private and ignored by Jackson, so only code in this package marks a state as
     * reused.
     */
    @JsonIgnore
    void setIsReused(boolean isReused) {
        mIsReused = isReused;
    }

    public boolean shouldForceNotifyListeners() {
        return mForceNotifyListeners;
    }

    public boolean shouldReuseLastState() {
        return mReuseLastState;
    }

    /**
     * Static and package-private, so these flags are set only from within the package. The Builder
     * sets them during build().
     */
    static void setReuseLastState(State state, boolean reuseLastState) {
        state.mReuseLastState = reuseLastState;
    }

    static void setForceNotifyListeners(State state, boolean forceNotifyListeners) {
        state.mForceNotifyListeners = forceNotifyListeners;
    }

    public static class Builder {
        private State mState;

        private Object mPayload = null;
        private boolean mReuseLastState = false;
        private boolean mForceNotifyListeners = false;

        /**
         * The state is instantiated by reflection, so the state class needs a public no-argument
         * constructor.
         */
        public <T extends State> Builder(Class<T> stateClass) {
            this.mState = State.create(stateClass);
        }

        /**
         * Package-private, so only code in via.statemachine can finish a state. Order: the payload
         * is validated first. A missing required payload throws before either flag is set. The
         * exception gets the class, not the instance.
         */
        State build() throws IllegalStatePayloadException {
            if (mPayload != null) {
                mState.setPayload(mPayload);
            } else if (mState.isPayloadRequired()) {
                throw new IllegalStatePayloadException(mState.getClass(), null, mState.getClass().getSimpleName() + "'s payload must not be null", "null", false);
            }

            State.setReuseLastState(mState, mReuseLastState);
            mState.markAsCreatedByBuilder();
            State.setForceNotifyListeners(mState, mForceNotifyListeners);

            return mState;
        }

        /**
         * Read back through shouldForceNotifyListeners() once build() runs.
         */
        public Builder setForceNotifyListeners(boolean forceNotifyListeners) {
            mForceNotifyListeners = forceNotifyListeners;
            return this;
        }

        public Builder setPayload(Object payload) {
            this.mPayload = payload;
            return this;
        }

        public Builder setReuseLastState(boolean reuseLastState) {
            mReuseLastState = reuseLastState;
            return this;
        }
    }

    /**
     * overridden to use specialized exception for the state. more fit.
     *
     * @param payload The state's payload object to set
     * @throws IllegalStatePayloadException Exception can be thrown in case the State received a payload object that is not the same type as the payload type given to "State<P>"
     */
    @Override
    protected void validatePayloadType(Payload payload) throws IllegalStatePayloadException {
        // A null payload, or a null payload class, skips the type check. A mismatch reports the
        // expected class name against the actual one.
        if (payload != null && getPayloadClassType() != null && !getPayloadClassType().isInstance(payload)) {
            throw new IllegalStatePayloadException(
                    this.getClass(),
                    payload,
                    getPayloadClassType() != null ? getPayloadClassType().getName() : "null",
                    payload.getClass().getName(),
                    false
            );
        }
    }

    /**
     * States accept any payload content by default; subclasses may override to validate it.
     *
     * @param payload The state's payload object to set
     * @throws IllegalStatePayloadException Exception can be thrown by subclasses in case the payload content is invalid
     */
    @Override
    protected void validatePayloadContent(Payload payload) throws IllegalStatePayloadException {

    }
}
