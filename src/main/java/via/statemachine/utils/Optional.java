package via.statemachine.utils;

import java.util.NoSuchElementException;

/**
 * A container that may or may not hold a value. of(null) gives an empty Optional, so callers can
 * wrap a value that might be missing and check isPresent before get.
 */
public final class Optional<T> {

    private static final Optional<?> EMPTY = new Optional<>(null);

    private final T mValue;

    private Optional(T value) {
        mValue = value;
    }

    @SuppressWarnings("unchecked")
    public static <T> Optional<T> of(T value) {
        return value != null ? new Optional<>(value) : (Optional<T>) EMPTY;
    }

    /**
     * Throws NoSuchElementException when empty.
     */
    public T get() {
        if (mValue == null) {
            throw new NoSuchElementException("No value present");
        }
        return mValue;
    }

    public boolean isPresent() {
        return mValue != null;
    }
}
