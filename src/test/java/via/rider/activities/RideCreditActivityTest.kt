/*
 * Tests the ride-credit, pass and promo-code screens, each opened from a single side-menu item by
 * PaymentsTestHost.openFromTheMenu for a newly logged-in rider. The backend is set up first with
 * what is on sale or a promo code. The returned intent is then built into the screen with
 * Robolectric. Each result is read from the dialog that dialogMessage waits for and then
 * dismisses.
 */
package via.rider.activities

import android.widget.EditText
import android.widget.TextView
import android.view.ViewGroup
import host.Host
import host.ProgramTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import via.rider.activities.PaymentsTestHost.dialogMessage
import via.rider.activities.PaymentsTestHost.openFromTheMenu
import warwick.uni.R

/**
 * Ride credit, passes and promo codes, opened from the side menu after the program's start
 * for a logged-in rider, with the credit and passes on sale and the promo codes that the backend's
 * operator created.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RideCreditActivityTest : ProgramTest() {
    @Test
    fun buyingRideCreditRaisesTheBalanceShown() {
        // The label and the later balance of 10.00 USD match the 900 and 1000 given here.
        backend.addCreditPurchaseOption(7, 900, 1000, "10 USD of credit for 9 USD")
        // The lambda runs after login and before the map opens, so the rider has a card to pay
        // with.
        val intent = openFromTheMenu(backend, "credit@example.com", "ride_credit", R.id.drawer_ridecredits_btn) {
            backend.addCard("credit@example.com", "4111111111111111")
        }
        // Robolectric does not start the next activity itself, so the screen is built from the
        // intent the menu tap produced.
        val screen = Robolectric.buildActivity(RideCreditActivity::class.java, intent).setup().get()
        val balance = screen.findViewById<TextView>(R.id.rideCreditBalance)!!
        val options = screen.findViewById<ViewGroup>(R.id.rideCreditOptions)!!
        // The starting balance and the single offered option must both be in place before anything
        // is clicked.
        assertTrue(Host.runUntil { balance.text == "Ride credit: 0.00 USD" && options.childCount == 1 })

        // Clicking the only option buys it.
        options.getChildAt(0).performClick()
        assertEquals("Ride credit added", dialogMessage())
        // The balance rises by the 10 USD the option grants.
        assertTrue(Host.runUntil { balance.text == "Ride credit: 10.00 USD" })
    }

    @Test
    fun aPassBoughtFromThePassesOnSaleShowsWithItsDetails() {
        backend.addPassPurchaseOption(9, 3000, 30, "Monthly pass")
        val intent = openFromTheMenu(backend, "pass@example.com", "viapass", R.id.drawer_via_pass_btn) {
            backend.addCard("pass@example.com", "4111111111111111")
        }
        // Built from the intent the menu tap produced, as in the credit test.
        val screen = Robolectric.buildActivity(ViaPassActivity::class.java, intent).setup().get()
        val options = screen.findViewById<ViewGroup>(R.id.viaPassOptions)!!
        assertTrue(Host.runUntil { options.childCount == 1 })

        options.getChildAt(0).performClick()
        assertEquals("Pass bought", dialogMessage())
        val details = screen.findViewById<TextView>(R.id.viaPassDetails)!!
        // Only the start of the details is fixed; the date after "valid until " is not checked.
        assertTrue(Host.runUntil { details.isShown && details.text.startsWith("Monthly pass, valid until ") })
    }

    @Test
    fun aValidPromoCodeAppliesAndAnUnknownOneIsRefused() {
        // Creates the only code the backend accepts.
        backend.createPromoCode("WELCOME5", 500)
        // No card is added: applying a code needs no payment.
        val intent = openFromTheMenu(backend, "promo@example.com", "promo_codes", R.id.drawer_promocodes_btn)
        val screen = Robolectric.buildActivity(PromoCodeActivity::class.java, intent).setup().get()
        val input = screen.findViewById<EditText>(R.id.promoCodeInput)!!

        // The unknown code comes first, on the same screen.
        input.setText("NOPE")
        screen.findViewById<android.view.View>(R.id.promoCodeApply)!!.performClick()
        // dialogMessage dismisses the refusal, so the next call waits for a new dialog.
        assertEquals("This promo code is not valid", dialogMessage())

        input.setText("WELCOME5")
        screen.findViewById<android.view.View>(R.id.promoCodeApply)!!.performClick()
        assertEquals("Promo code applied", dialogMessage())
    }
}
