/*
 * Holds one fully qualified class name in a public static string.
 */
package via.rider.features.delete_account.viewmodel;

public final class DeleteAccountViewModelName {
    public static String className = "via.rider.features.delete_account.viewmodel.j";
}
