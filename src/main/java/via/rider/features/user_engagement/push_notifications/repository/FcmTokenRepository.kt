package via.rider.features.user_engagement.push_notifications.repository

/**
 * Repository for managing FCM push notification tokens.
 */
interface FcmTokenRepository {

    /**
     * Updates the stored token with a new value.
     *
     * @param token The new FCM token
     */
    fun updateToken(token: String)
}
