/*
 * Exposes the same class name string as MspSelectionViewModelName, also as a non-final static
 * field.
 */
package via.rider.features.msp.viewmodel;

public final class MspSelectionViewModelTag {
    public static String className = "via.rider.features.msp.viewmodel.MspSelectionViewModel";
}
