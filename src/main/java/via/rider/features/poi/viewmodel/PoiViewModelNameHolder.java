package via.rider.features.poi.viewmodel;

/**
 * Fully qualified name of the view model class, used as a string key.
 */
public final class PoiViewModelNameHolder {

    /**
     * Must match the view model's fully qualified name exactly, or lookups by this key miss.
     */
    public static String className = "via.rider.features.poi.viewmodel.PoiViewModel";
}
