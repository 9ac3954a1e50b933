/*
 * Reports the account feature as enabled; the check always returns true.
 */
package via.rider.account.viewmodel;

public final class AccountFeatures {

    public static boolean isEnabled() {
        return true;
    }

}
