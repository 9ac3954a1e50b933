package via.statemachine.processing;

/**
 * The keyword that opens a branch of a generated if/else-if chain.
 */
public enum ConditionType {
    IF("if"),
    ELSE_IF("else if");

    private final String mAsString;

    ConditionType(String asString) {
        mAsString = asString;
    }

    public String getAsString() {
        return mAsString;
    }
}
