/*
 * Holds the same class name string as DeleteAccountViewModelName, in its own field.
 */
package via.rider.features.delete_account.viewmodel;

public final class DeleteAccountViewModelTag {
    public static String className = "via.rider.features.delete_account.viewmodel.j";
}
