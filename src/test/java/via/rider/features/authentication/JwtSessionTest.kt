package via.rider.features.authentication

import host.Host
import host.ProgramTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import via.rider.activities.LoginActivity
import via.rider.activities.MapActivity
import via.rider.activities.SignInScreens
import via.rider.activities.SignInScreens.isAuthenticated
import via.rider.activities.SignInScreens.nextStarted
import via.rider.activities.SignInScreens.open
import via.rider.features.authentication.jwt.domain.JwtSessionCheckerProvider
import via.rider.features.splash.ui.GetStartedActivity
import warwick.uni.R

/**
 * Session tokens: with the JWT toggle on, a login starts a JWT session. When the rider comes
 * back after the ID token expired, the start-up's requests are sent again with a refreshed token;
 * a refresh the backend refuses logs the rider out.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class JwtSessionTest : ProgramTest({
    setFeature("eng-54792:enable_jwt_android_v3", true)
    addRider("jwt@example.com", "secret", null)
}) {
    /** Logs in from the start (a JWT session) and lets the backend expire its ID token. */
    private fun logInAndLetTheTokenExpire(): LoginActivity {
        val login = open<LoginActivity>(SignInScreens.startAndGetStarted(backend))
        SignInScreens.logIn(login, "jwt@example.com")
        nextStarted(login)
        assertTrue(JwtSessionCheckerProvider.get(login.application).hasToken())
        backend.expireIdTokens()
        return login
    }

    private fun comeBack(login: LoginActivity) = open<GetStartedActivity>(Host.launcherIntent().setClass(login, GetStartedActivity::class.java))

    @Test
    fun anExpiredIdTokenIsRefreshedAndTheStartUpGoesOnToTheMap() {
        val getStarted = comeBack(logInAndLetTheTokenExpire())
        assertEquals(MapActivity::class.java.name, nextStarted(getStarted).component!!.className)
        assertTrue(JwtSessionCheckerProvider.get(getStarted.application).hasToken())
    }

    @Test
    fun aRefusedRefreshLogsTheRiderOut() {
        val login = logInAndLetTheTokenExpire()
        backend.revokeRefreshTokens()
        comeBack(login)
        assertTrue(Host.runUntil { !isAuthenticated(login) && !JwtSessionCheckerProvider.get(login.application).hasToken() })
    }
}
