package via.rider.util;

import java.util.Map;

public final class MapUtils {

    private MapUtils() {
    }

    /**
     * The value mapped to the key, or the default when the key is absent or maps to null.
     */
    public static <K, V> V getOrDefault(Map<K, V> map, K key, V defaultValue) {
        V value = map.get(key);
        return value != null ? value : defaultValue;
    }
}
