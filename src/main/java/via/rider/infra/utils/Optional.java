/*
 * Holds one value or none, with a single shared empty instance; a null value always means empty.
 */
package via.rider.infra.utils;

import java.util.NoSuchElementException;

/**
 * A value that may be missing.
 */
public final class Optional<T> {

    private static final Optional<?> EMPTY = new Optional<>(null);

    private final T mValue;

    private Optional(T value) {
        mValue = value;
    }

    @SuppressWarnings("unchecked")
    public static <T> Optional<T> empty() {
        // One shared instance serves every type, since it holds no value to cast.
        return (Optional<T>) EMPTY;
    }

    /**
     * A null value gives the empty Optional.
     */
    public static <T> Optional<T> of(T value) {
        return ofNullable(value);
    }

    public static <T> Optional<T> ofNullable(T value) {
        return value == null ? empty() : new Optional<>(value);
    }

    public T get() {
        if (mValue == null) {
            // Calling get on an empty Optional throws, so check isPresent or use orElse first.
            throw new NoSuchElementException("No value present");
        }
        return mValue;
    }

    public boolean isPresent() {
        return mValue != null;
    }

    public T orElse(T other) {
        return mValue != null ? mValue : other;
    }
}
