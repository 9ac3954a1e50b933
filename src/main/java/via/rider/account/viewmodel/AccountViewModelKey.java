package via.rider.account.viewmodel;

/**
 * Same AccountViewModel class name, kept here as a plain string value.
 */
public final class AccountViewModelKey {

    /**
     * Full class name of the AccountViewModel
     */
    public static String accountViewModelName = "via.rider.account.viewmodel.AccountViewModel";

}
