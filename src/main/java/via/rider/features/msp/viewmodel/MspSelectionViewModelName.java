/*
 * Exposes one fully qualified class name as a public static, non-final string.
 */
package via.rider.features.msp.viewmodel;

public final class MspSelectionViewModelName {
    public static String className = "via.rider.features.msp.viewmodel.MspSelectionViewModel";
}
