package via.rider.account.viewmodel;

/**
 * Holds the EditAccountInfoViewModel class name as a plain string value.
 */
public final class EditAccountInfoViewModelRef {

    /**
     * Full class name of the EditAccountInfoViewModel
     */
    public static String editAccountInfoViewModelName = "via.rider.account.viewmodel.EditAccountInfoViewModel";
}
