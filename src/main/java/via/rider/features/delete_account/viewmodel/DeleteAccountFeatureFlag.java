/*
 * Reports the delete-account feature as on: the check always returns true.
 */
package via.rider.features.delete_account.viewmodel;

public final class DeleteAccountFeatureFlag {
    public static boolean isDeleteAccountEnabled() {
        return true;
    }
}
