/*
 * Holds the latest auth error, or null, in an AtomicReference, so a value set on one thread is
 * seen by reads on others.
 */
package via.rider.repository

import via.rider.frontend.error.AuthError
import java.util.concurrent.atomic.AtomicReference

class AuthErrorRepository {
    private val authErrorRef = AtomicReference<AuthError?>(null)

    fun getAuthError(): AuthError? = authErrorRef.get()

    fun setAuthError(authError: AuthError?) = authErrorRef.set(authError)
}
