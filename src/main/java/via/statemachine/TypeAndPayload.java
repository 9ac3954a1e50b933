/*
 * Base for states and events: holds one typed payload, creates instances reflectively through a
 * public no-argument constructor, and records whether a builder produced the instance. Payloads
 * enter through setPayload, which runs the subclass type check and then the content check before
 * storing. Equality and hash depend only on the runtime class, so two instances of one subclass
 * are equal whatever their payloads. toString shows the identity hash, class name, payload and,
 * for states, the reuse flag.
 */
package via.statemachine;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import via.statemachine.exceptions.IllegalPayloadException;
import via.statemachine.exceptions.InstantiationWithoutBuilderException;
import via.statemachine.exceptions.ReflectionException;
import via.statemachine.utils.ObjectUtils;
import via.statemachine.utils.TimeUtils;

public abstract class TypeAndPayload<Payload> {

    @JsonProperty("mPayload")
    private Payload mPayload = null;

    @JsonProperty("mIsCreatedByBuilder")
    private boolean mIsCreatedByBuilder = false;

    protected TypeAndPayload() {

    }

    /**
     * Package-private entry used by State.Builder and Event.Builder; delegates to the reflective
     * factory.
     */
    static <T extends TypeAndPayload> T create(Class<T> typeAndPayloadClass) {
        return TypeAndPayload.createWithReflection(typeAndPayloadClass);
    }

    public static <T extends TypeAndPayload> T createWithReflection(Class<T> c) {
        try {
            // A non-static inner class has no public no-argument constructor, which is why the
            // message below asks for public static inner classes.
            Constructor<T> constructor = (Constructor<T>) Class.forName(c.getName()).getConstructor();
            return constructor.newInstance();
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException | InstantiationException e) {
            throw new ReflectionException("ReflectionException. if your class is an inner class, make it public static.\n" + e.getMessage(), e, false);
        }
    }

    @Override
    public boolean equals(Object other) {
        // Equality is by runtime class only; payload and flags are ignored, matching hashCode
        // below.
        return (Boolean) (ObjectUtils.resolveOrElse(
                () -> other.getClass().equals(this.getClass()),
                Boolean.FALSE
        ));
    }

    @Override
    public int hashCode() {
        return this.getClass().hashCode();
    }

    @JsonIgnore
    public Payload getPayload() {
        return mPayload;
    }

    public abstract Class getPayloadClassType();

    public boolean isPayloadRequired() {
        return false;
    }

    void markAsCreatedByBuilder() {
        mIsCreatedByBuilder = true;
    }

    /**
     * Type is checked before content, so content validators receive a correctly typed payload; the
     * field is assigned only if both checks return without throwing.
     */
    void setPayload(Payload payload) throws IllegalPayloadException {
        validatePayloadType(payload);
        validatePayloadContent(payload);
        this.mPayload = payload;
    }

    protected abstract void validatePayloadContent(Payload payload) throws IllegalPayloadException;

    protected abstract void validatePayloadType(Payload payload);

    /**
     * The flag is set only by markAsCreatedByBuilder, which both builders call after any payload
     * is set.
     */
    void throwIfNotCreatedByBuilder() throws InstantiationWithoutBuilderException {
        if (!mIsCreatedByBuilder) {
            throw new InstantiationWithoutBuilderException("Object " + this.getClass().getName() + " was not created by builder. " +
                    "use State.Builder or Event.Builder", false);
        }
    }

    @Override
    public String toString() {
        return toStringWithIndentation(0);
    }

    public String toStringWithIndentation(int indentationLevel) {
        StringBuilder whitespaceBuilder = new StringBuilder();
        for (int i = 0; i < indentationLevel; i++) {
            whitespaceBuilder.append(" ");
        }

        // Only State instances get the IsReused line, indented like the others.
        String isReused = this instanceof State ? whitespaceBuilder + "    IsReused: " + ((State) this).isReused() + "\n" : "";

        String payloadTypeSimpleName = "Void";

        // getPayloadClassType may return null for payload-less types; the resulting
        // NullPointerException leaves the name as Void.
        try {
            payloadTypeSimpleName = this.getPayloadClassType().getSimpleName();
        } catch (NullPointerException e) {
            // ignore
        }

        return "{\n" +
                whitespaceBuilder + "    Identity Hash: " + System.identityHashCode(this) + "\n" +
                whitespaceBuilder + "    Type: " + this.getClass().getName() + "\n" +
                whitespaceBuilder + "    Payload: " + payloadTypeSimpleName + "(" + System.identityHashCode(getPayload()) + "): " + (mPayload != null ? mPayload.toString() : "null") + "\n" +
                isReused +
                whitespaceBuilder + "    Timestamp: " + TimeUtils.getReadableCurrentTime() + "\n" +
                whitespaceBuilder + "}";
    }

}
