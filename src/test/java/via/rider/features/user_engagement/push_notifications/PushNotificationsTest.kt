/*
 * Tests of the Firebase messaging service in a started program, with a rider logged in and a
 * live-activity feature on at the backend. startLoggedIn starts the application against the
 * backend, logs the rider in and opens the map. It then builds the service with Robolectric, so
 * the service runs in the prepared application. The tests call its callbacks directly: a new token
 * must reach the backend, and a live-activity payload must post exactly one notification.
 */
package via.rider.features.user_engagement.push_notifications

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import backend.Backend
import com.google.firebase.messaging.RemoteMessage
import host.Host
import host.ProgramTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import warwick.uni.R

/**
 * Push notifications in the started program, for a logged-in rider with the live trip
 * notification switched on in the Flexity Reader settings.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PushNotificationsTest : ProgramTest({ setFeature("eng-45313:rider_app_live_activity", true) }) {
    /** Starts the program with a rider logged in and opens the map that the splash loading leads to. */
    private fun startLoggedIn(): ViaFirebaseMessagingService {
        val app = Host.startApplication(backend.baseUrl())
        Host.logIn(app, backend, "push@example.com")
        Host.openMap(app)
        // create() runs the service's onCreate before the test calls its callbacks.
        return Robolectric.buildService(ViaFirebaseMessagingService::class.java).create().get()
    }

    @Test
    fun aNewTokenIsSentToTheBackend() {
        val service = startLoggedIn()
        service.onNewToken("fcm-token-1")
        assertTrue(Host.runUntil { backend.hasPushToken("fcm-token-1") })
    }

    @Test
    fun aTripStatusPushShowsTheTripNotification() {
        val service = startLoggedIn()
        val data = Bundle()
        // The payload goes under the service's live-activity key as a JSON string.
        data.putString(
            ViaFirebaseMessagingService.KEY_LIVE_ACTIVITY,
            """{"visualId":"R-17","pushNotificationRideStatus":"DRIVER_ARRIVING","title":"Your driver is on the way","eta":"3 min","text":"Silver Prius"}""",
        )
        service.onMessageReceived(RemoteMessage(data))

        val notifications = shadowOf(service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        assertEquals(1, notifications.size)
        assertEquals("Your driver is on the way", shadowOf(notifications[0]).contentTitle)
        // The content text joins the eta and text fields with a space: "3 min" and "Silver Prius"
        // give "3 min Silver Prius".
        assertEquals("3 min Silver Prius", shadowOf(notifications[0]).contentText)
    }
}
