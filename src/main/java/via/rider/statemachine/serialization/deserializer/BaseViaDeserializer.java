/*
 * Gives Jackson deserializers helpers that read one named field from an already-parsed JSON tree
 * and fall back to a caller-supplied default. Subclasses read the whole object with readTree first
 * and then pull each property through these helpers.
 */
package via.rider.statemachine.serialization.deserializer;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

public abstract class BaseViaDeserializer<T> extends StdDeserializer<T> {

    public BaseViaDeserializer(Class<T> vc) {
        super(vc);
    }

    public BaseViaDeserializer(JavaType valueType) {
        super(valueType);
    }

    public BaseViaDeserializer(StdDeserializer<?> src) {
        super(src);
    }

    /**
     * jsonNode.get returns null for an absent key, so the default is used in that case. A present
     * value is converted by Jackson's asBoolean, which also yields the default when the value
     * can't be converted.
     */
    protected boolean readBoolean(JsonNode jsonNode,
                                  String fieldName,
                                  boolean defaultValue) {
        JsonNode value = jsonNode.get(fieldName);

        return value == null ? defaultValue : value.asBoolean(defaultValue);
    }

    protected double readDouble(JsonNode jsonNode,
                                String fieldName,
                                double defaultValue) {
        JsonNode value = jsonNode.get(fieldName);

        return value == null ? defaultValue : value.asDouble(defaultValue);
    }

    /**
     * Reads the value as a double and narrows it to float. A float default is widened and narrowed
     * back unchanged, while a value such as 0.1 comes back as the nearest float.
     */
    protected float readFloat(JsonNode jsonNode,
                                String fieldName,
                                float defaultValue) {

        JsonNode value = jsonNode.get(fieldName);

        return value == null ? defaultValue : Double.valueOf(value.asDouble(defaultValue)).floatValue();
    }

    /**
     * Jackson truncates numbers to int, so 3.7 yields 3. A text value such as "12" is parsed to
     * 12.
     */
    protected int readInt(JsonNode jsonNode,
                          String fieldName,
                          int defaultValue) {
        JsonNode value = jsonNode.get(fieldName);

        return value == null ? defaultValue : value.asInt(defaultValue);
    }

    /**
     * An absent key gives the default, so a caller that passes "" never receives null for a
     * missing field.
     */
    protected String readString(JsonNode jsonNode,
                                String fieldName,
                                String defaultValue) {
        JsonNode value = jsonNode.get(fieldName);

        return value == null ? defaultValue : value.asText(defaultValue);
    }
}
