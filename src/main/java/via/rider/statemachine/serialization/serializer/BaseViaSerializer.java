package via.rider.statemachine.serialization.serializer;

import com.fasterxml.jackson.databind.ser.std.StdSerializer;

/**
 * Base of the serializers that write types Jackson cannot write on its own (map types,
 * exceptions, frontend types) into the saved states of the trip state machine. The matching
 * readers extend BaseViaDeserializer.
 */
public abstract class BaseViaSerializer<T> extends StdSerializer<T> {

    public BaseViaSerializer(Class<T> t) {
        super(t);
    }
}
