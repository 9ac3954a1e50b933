/*
 * Turns Map types to and from JSON. create resolves the key and value types and picks an adapter
 * for each, with boolean keys using a string-form adapter. It then returns a MapAdapter that reads
 * either a JSON object or an array of [key, value] pairs. The complexMapKeys flag, fixed at
 * construction, decides whether writing may use the array-of-pairs form when a key serializes to
 * an object or array. ConstructorProvider supplies the empty map to fill for each map type.
 */
package com.cardinalcommerce.core;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MapTypeAdapterFactory implements TypeAdapterFactory {
    private final ConstructorProvider constructor;
    final boolean complexMapKeys;

    /**
     * Inner class; it keeps the enclosing factory so write can check complexMapKeys.
     */
    final class MapAdapter<K, V> extends TypeAdapter {
        private final ObjectConstructor<? extends Map<K, V>> constructor;
        private MapTypeAdapterFactory outer;
        private final TypeAdapter<K> keyAdapter;
        private final TypeAdapter<V> valueAdapter;

        public MapAdapter(JsonMapper mapper, Type keyType, TypeAdapter<K> keyTypeAdapter, Type valueType, TypeAdapter<V> valueTypeAdapter, ObjectConstructor<? extends Map<K, V>> mapConstructor) {
            this.outer = MapTypeAdapterFactory.this;
            this.keyAdapter = new RuntimeTypeAdapter<>(mapper, keyTypeAdapter, keyType);
            this.valueAdapter = new RuntimeTypeAdapter<>(mapper, valueTypeAdapter, valueType);
            this.constructor = mapConstructor;
        }

        @Override
        public final Object read(JsonReader reader) throws IOException {
            JsonToken token = reader.peek();
            // A JSON null is consumed and yields a null map rather than an empty one.
            if (token == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            // Each read fills a new map from the constructor, so maps are never shared between
            // reads.
            Map map = (Map) this.constructor.construct();
            // Array form: each element is a two-item array, for example [[1,"a"],[2,"b"]] gives
            // {1=a, 2=b}.
            if (token == JsonToken.BEGIN_ARRAY) {
                reader.beginArray();
                while (reader.hasNext()) {
                    reader.beginArray();
                    K read = this.keyAdapter.read(reader);
                    // put returns the previous value, so a repeated key throws only if its earlier
                    // value was non-null; a repeat whose earlier value was null is accepted, and
                    // the later value wins.
                    boolean put = map.put(read, this.valueAdapter.read(reader)) != null;
                    if (put) {
                        throw new JsonSyntaxException("duplicate key: ".concat(String.valueOf(read)));
                    } else {
                        reader.endArray();
                    }
                }
                reader.endArray();
                return map;
            }
            reader.beginObject();
            while (reader.hasNext()) {
                // The reader is at a property name here, and this lets the key adapter read that
                // name as if it were a value, so non-string keys such as "1" can be parsed by a
                // number adapter.
                ReaderAccess.INSTANCE.promoteNameToValue(reader);
                K read2 = this.keyAdapter.read(reader);
                String str = "duplicate key: ";
                if (map.put(read2, this.valueAdapter.read(reader)) != null) {
                    throw new JsonSyntaxException(str.concat(String.valueOf(read2)));
                }
            }
            reader.endObject();
            return map;
        }

        @Override
        public final void write(JsonWriter writer, Object value) throws IOException {
            Map map = (Map) value;
            String str;
            if (map == null) {
                writer.nullValue();
            } else if (!this.outer.complexMapKeys) {
                writer.beginObject();
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    writer.name(String.valueOf(entry.getKey()));
                    this.valueAdapter.write(writer, (V) entry.getValue());
                }
                writer.endObject();
            } else {
                // Complex mode first turns every key into a tree, keeping keys and values in two
                // lists whose entries match by index.
                int i = 0;
                int i2 = 0;
                List arrayList = new ArrayList(map.size());
                List arrayList2 = new ArrayList(map.size());
                for (Map.Entry entry2 : (Set<Map.Entry>) map.entrySet()) {
                    JsonElement keyTree = this.keyAdapter.toTree((K) entry2.getKey());
                    arrayList.add(keyTree);
                    arrayList2.add(entry2.getValue());
                    if ((keyTree instanceof JsonArray) || (keyTree instanceof JsonObject)) {
                        i2 = 1;
                    } else {
                        i2 = 0;
                    }
                    // i becomes non-zero as soon as any key tree is an array or an object and
                    // stays so.
                    i |= i2;
                }
                // Any compound key switches the whole map to pairs: a key written as {"x":1} with
                // value 5 gives [[{"x":1},5]].
                if (i != 0) {
                    writer.beginArray();
                    i2 = arrayList.size();
                    for (int i3 = 0; i3 < i2; i3++) {
                        writer.beginArray();
                        StandardAdapters.JSON_ELEMENT.write(writer, (JsonElement) arrayList.get(i3));
                        this.valueAdapter.write(writer, (V) arrayList2.get(i3));
                        writer.endArray();
                    }
                    writer.endArray();
                    return;
                }
                writer.beginObject();
                i = arrayList.size();
                // i2 is 0 here: reaching this point means no key tree was an array or object, so
                // the loop's last assignment was 0, or the loop never ran.
                while (i2 < i) {
                    JsonElement element = (JsonElement) arrayList.get(i2);
                    // Primitive keys become property names: numbers through String.valueOf,
                    // booleans as "true" or "false", and strings as they are. A JSON null key
                    // becomes "null". Compound keys never get here because they took the array
                    // branch.
                    if (element instanceof JsonPrimitive) {
                        JsonPrimitive primitive = element.getAsJsonPrimitive();
                        Object obj = primitive.value;
                        if (obj instanceof Number) {
                            str = String.valueOf(primitive.getAsNumber());
                        } else if (obj instanceof Boolean) {
                            str = Boolean.toString(obj instanceof Boolean ? ((Boolean) obj).booleanValue() : Boolean.parseBoolean(primitive.getAsString()));
                        } else if (obj instanceof String) {
                            str = primitive.getAsString();
                        } else {
                            throw new AssertionError();
                        }
                    } else if (element instanceof JsonNull) {
                        str = "null";
                    } else {
                        throw new AssertionError();
                    }
                    writer.name(str);
                    this.valueAdapter.write(writer, (V) arrayList2.get(i2));
                    i2++;
                }
                writer.endObject();
            }
        }
    }

    public MapTypeAdapterFactory(ConstructorProvider constructorProvider, boolean z) {
        this.constructor = constructorProvider;
        this.complexMapKeys = z;
    }

    @Override
    public final <T> TypeAdapter<T> create(JsonMapper mapper, TypeToken<T> typeToken) {
        Type type = typeToken.type;
        Class cls = typeToken.rawType;
        // A non-Map raw type returns null, so this factory declines it.
        if (!Map.class.isAssignableFrom(cls)) {
            return null;
        }
        // Resolves the generic arguments; for example, Map<String, Integer> gives [String,
        // Integer].
        Type[] keyAndValueTypes = TypeResolver.mapKeyAndValueTypes(type, cls);
        Type keyType = keyAndValueTypes[0];
        // Boolean keys, primitive or boxed, use StandardAdapters.BOOLEAN_AS_STRING in place of the
        // mapper's own adapter.
        TypeAdapter keyAdapter = (keyType == Boolean.TYPE || keyType == Boolean.class) ? StandardAdapters.BOOLEAN_AS_STRING : mapper.getAdapter(TypeToken.of(keyType));
        TypeAdapter valueAdapter = mapper.getAdapter(TypeToken.of(keyAndValueTypes[1]));
        // constructor.get(typeToken) supplies the ObjectConstructor for this exact map type, so
        // read produces that kind of map.
        return new MapAdapter(mapper, keyAndValueTypes[0], keyAdapter, keyAndValueTypes[1], valueAdapter, this.constructor.get(typeToken));
    }
}
