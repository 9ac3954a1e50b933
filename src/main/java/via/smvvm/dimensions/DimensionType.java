package via.smvvm.dimensions;

/**
 * The screen edge a dimension, such as a margin or a map padding, applies to.
 */
public enum DimensionType {
    TOP,
    BOTTOM
}
