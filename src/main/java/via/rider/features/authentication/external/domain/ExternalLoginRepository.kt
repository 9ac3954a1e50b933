package via.rider.features.authentication.external.domain

/**
 * Repository for the SSO web login URL.
 */
interface ExternalLoginRepository {

    /**
     * Returns the SSO login URL, or a failure wrapped in Result.
     */
    suspend fun getSsoLoginUrl(): Result<String>
}
