package via.rider.account.viewmodel;

/**
 * Same EditAccountInfoViewModel class name, kept as a plain string value.
 */
public final class EditAccountInfoViewModelKey {

    /**
     * Full class name of the EditAccountInfoViewModel
     */
    public static String editAccountInfoViewModelName = "via.rider.account.viewmodel.EditAccountInfoViewModel";

}
