package via.rider.features.delete_account.analytics

/**
 * Where the rider tapped "delete account". Sent as the constant's name.
 */
enum class DeleteAccountClickSource {
    EditAccount
}
