package via.smvvm.dimensions;

/**
 * Marks views that read the screen dimensions and can be positioned by Dimension values.
 */
public interface ScreenDimensioned {
}
