/*
 * Writes one fixed field name in place of a map key and ignores the value it is given, so every
 * key it handles produces the same name.
 */
package via.rider.statemachine.serialization.serializer;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

public class NullKeySerializer extends BaseViaSerializer<Object> {

    public NullKeySerializer() {
        super(Object.class);
    }

    @Override
    public void serialize(Object value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
        gen.writeFieldName("");
    }

}
