package via.rider.features.delete_account.analytics

/**
 * The button of the popup that reports the deletion's result. Sent as the constant's name.
 */
enum class DeleteAccountPopupResultAction {
    Ok
}
