package via.statemachine.utils;

import java.util.function.Supplier;

/**
 * Null-safe helpers for reading values through chains that may break, e.g. a.getB().getC().
 */
public class ObjectUtils {

    private ObjectUtils() {

    }

    /**
     * Returns the resolved value, or defaultValue when resolving throws anything (a
     * NullPointerException in the chain, for example) or yields null.
     */
    public static <T> T resolveOrElse(Supplier<T> resolver, T defaultValue) {
        try {
            T value = resolver.get();
            return value != null ? value : defaultValue;
        } catch (Throwable throwable) {
            return defaultValue;
        }
    }

    public static <T> T resolveOrNull(Supplier<T> resolver) {
        return resolveOrElse(resolver, null);
    }

    /**
     * True when both objects are null, or both are non-null and of exactly the same class.
     */
    public static boolean safeClassEquals(Object first, Object second) {
        if (first == null || second == null) {
            return first == second;
        }
        return first.getClass().equals(second.getClass());
    }
}
