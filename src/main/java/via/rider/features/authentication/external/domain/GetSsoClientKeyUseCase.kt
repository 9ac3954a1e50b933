/*
 * Contract for fetching an SSO client key in a coroutine, returned as a Result.
 */
package via.rider.features.authentication.external.domain

interface GetSsoClientKeyUseCase {

    suspend fun fetchSsoClientKey(): Result<String>
}
