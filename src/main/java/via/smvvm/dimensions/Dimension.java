package via.smvvm.dimensions;

/**
 * A size in pixels applied to one screen edge.
 */
public class Dimension {

    private final DimensionType type;
    private final int value;

    public Dimension(DimensionType type, int value) {
        this.type = type;
        this.value = value;
    }

    public DimensionType getType() {
        return type;
    }

    public int getValue() {
        return value;
    }
}
