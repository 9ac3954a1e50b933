package via.rider.account.viewmodel;

/**
 * Holds the AccountViewModel class name as a string, not a class reference.
 */
public final class AccountViewModelRef {

    /**
     *  Full class name of the AccountViewModel
     */
    public static String accountViewModelName = "via.rider.account.viewmodel.AccountViewModel";

}
