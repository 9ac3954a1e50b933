/*
 * Passes most calls to the state machine library's ObjectUtils, which do the null-safe lookups,
 * and adds a variant that returns this package's Optional.
 */
package via.rider.infra.utils;

import java.util.function.Supplier;

/**
 * Null-safe reads through chains of getters: a chain that throws on the way reads as missing.
 */
public final class ObjectUtils {

    private ObjectUtils() {
    }

    public static <T> T resolveOrElse(Supplier<T> resolver, T defaultValue) {
        return via.statemachine.utils.ObjectUtils.resolveOrElse(resolver, defaultValue);
    }

    public static <T> T resolveOrNull(Supplier<T> resolver) {
        return via.statemachine.utils.ObjectUtils.resolveOrNull(resolver);
    }

    public static <T> Optional<T> resolve(Supplier<T> resolver) {
        // A null result gives the empty Optional.
        return Optional.ofNullable(resolveOrNull(resolver));
    }

    public static boolean safeClassEquals(Object first, Object second) {
        return via.statemachine.utils.ObjectUtils.safeClassEquals(first, second);
    }

    /**
     * A null object matches no class, and an empty class list gives false.
     */
    public static boolean isInstanceOfAny(Object object, Class<?>... classes) {
        for (Class<?> c : classes) {
            if (c.isInstance(object)) {
                return true;
            }
        }
        return false;
    }
}
