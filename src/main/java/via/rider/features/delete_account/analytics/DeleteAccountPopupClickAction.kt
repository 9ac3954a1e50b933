package via.rider.features.delete_account.analytics

/**
 * The buttons of the delete account confirmation popup. Sent as the constant's name.
 */
enum class DeleteAccountPopupClickAction {
    Delete,
    Cancel
}
