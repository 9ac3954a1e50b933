package via.statemachine.processing.utils;

/**
 * Describes one type argument of the form Outer<Inner>, or Outer<? extends Inner> when
 * isWildcard is true. For example (true, Class.class, Event.class) is Class<? extends Event>.
 */
public class PossiblyWildcardGenericType {

    private final boolean mIsWildcard;
    private final Class<?> mOuterClass;
    private final Class<?> mInnerClass;

    public PossiblyWildcardGenericType(boolean isWildcard, Class<?> outerClass, Class<?> innerClass) {
        mIsWildcard = isWildcard;
        mOuterClass = outerClass;
        mInnerClass = innerClass;
    }

    public Class<?> getInnerClass() {
        return mInnerClass;
    }

    public Class<?> getOuterClass() {
        return mOuterClass;
    }

    public boolean isWildcard() {
        return mIsWildcard;
    }
}
