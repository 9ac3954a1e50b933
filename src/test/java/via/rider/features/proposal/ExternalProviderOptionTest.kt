package via.rider.features.proposal

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import via.rider.RiderRepositoryEntryPoint
import via.rider.features.booking_flow.BookingFlowTestBase
import via.rider.features.booking_flow.usecases.statemachine.migration.PrescheduleFlowState
import via.rider.statemachine.states.proposal.preschedule.PrescheduleProposalsListState
import via.rider.viewmodel.mapactivity.entities.LocationResolution
import warwick.uni.R

/**
 * An external provider's option among the proposals: its button carries the provider's
 * label, asks for the provider's terms, then opens the provider's app by its deep link, or tells the
 * rider when no app opens it.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ExternalProviderOptionTest : BookingFlowTestBase() {
    @Test
    fun anExternalProvidersOptionAsksItsTermsThenOpensItsAppOrShowsTheErrorWhenNoAppOpensTheLink() {
        val link = "provider-app://ride?from=center"
        backend.addExternalProviderOption("waymo", link, "https://provider.example/terms")
        val email = "external@example.com"
        val map = openTheMapAndSetTheTrip(email, 0.03, 0.03)
        // As on a device, a link that no installed app handles is not opened.
        shadowOf(map.application).checkActivities(true)
        val selection = RiderRepositoryEntryPoint.fromApplication().mapActivityViewModel
        await(map) { listOf(selection.getOrigin(), selection.getDestination()).all { it?.locationResolution is LocationResolution.LocationResolved } }
        await(map) { state() is PrescheduleFlowState && click(map, map.getString(R.string.next)) }

        // The option's button has the provider's label; it asks for the provider's terms first, whose
        // acceptance reaches the backend; then the link is opened, which no app does yet.
        val label = map.getString(R.string.proposal_cta_waymo_deeplink_text)
        fun openTheOptionAndAcceptItsTerms() {
            await(map) { state() is PrescheduleProposalsListState && click(map, label, Host.drawerNodes(map)) }
            await(map) { click(map, map.getString(R.string.proposal_terms_accept), Host.drawerNodes(map)) }
        }
        openTheOptionAndAcceptItsTerms()
        await(map) { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        assertEquals(map.getString(R.string.error_server), ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals(1, backend.acceptedProviderTerms(email).size)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // With the provider's app installed, the link starts it.
        shadowOf(map.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, Uri.parse(link)),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.provider.app"; name = "com.provider.app.RideActivity" } },
        )
        openTheOptionAndAcceptItsTerms()
        var started: Intent? = null
        await(map) { generateSequence { shadowOf(map).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }?.also { started = it } != null }
        assertEquals(link, started!!.dataString)
        assertTrue(backend.ridesOf(email).isEmpty())
    }
}
