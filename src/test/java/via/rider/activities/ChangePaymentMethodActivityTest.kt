/*
 * Exercises the payment methods screen against the backend's three payment setups. Each test runs
 * with a provider set on the backend, reaches the screen through the side menu's billing item and
 * taps add. It then drives whatever that starts: the web payment page, the Adyen redirect screen
 * or the inline Braintree form. Results are read from the rows of the methods list, from dialogs
 * and, for Braintree, from the cards the backend stores, with list contents polled through
 * Host.runUntil rather than read once.
 */
package via.rider.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import host.Host
import host.ProgramTest
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import via.rider.activities.PaymentsTestHost.dialogMessage
import via.rider.activities.PaymentsTestHost.nextStarted
import via.rider.activities.PaymentsTestHost.openFromTheMenu
import via.rider.activities.PaymentsTestHost.submitCard
import via.rider.common.view.CreditCardRadioButtonView
import warwick.uni.R

/**
 * The rider's payment methods, opened from the side menu's billing item after the program's
 * start for a logged-in rider: added through the backend's web payment page, Adyen's redirect or
 * Braintree's card form, made the default and removed.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ChangePaymentMethodActivityTest : ProgramTest() {
    /**
     * Runs before each test; the Adyen and Braintree tests switch the provider again at their
     * start.
     */
    @Before
    fun payThroughTheWebPage() = backend.setPaymentProvider("webPaymentClient")

    /**
     * [prepare] goes to openFromTheMenu with the email, and the first test uses it to store a card
     * on the backend; the screen is built from the intent the billing item started.
     */
    private fun openPaymentMethods(email: String, prepare: () -> Unit = {}): ChangePaymentMethodActivity {
        val intent = openFromTheMenu(backend, email, "billing", R.id.drawer_billing_btn, prepare)
        return Robolectric.buildActivity(ChangePaymentMethodActivity::class.java, intent).setup().get()
    }

    /**
     * Children of the methods list in on-screen order; the row indexes used below refer to this
     * order.
     */
    private fun rows(screen: Activity) = screen.findViewById<ViewGroup>(R.id.paymentMethodsList)!!.let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun labels(screen: Activity) = rows(screen).map { it.findViewById<TextView>(R.id.paymentMethodLabel)!!.text.toString() }

    private fun isDefault(screen: Activity, row: Int) = rows(screen)[row].findViewById<CreditCardRadioButtonView>(R.id.paymentMethodDefault)!!.isChecked

    /** Taps the screen's button for adding a card, once the backend's methods are listed. */
    private fun tapAddCard(screen: Activity) {
        // Fails the test if the add list has no entry within runUntil's wait; the click goes to
        // the first child of its first entry.
        val add = screen.findViewById<ViewGroup>(R.id.addPaymentMethodsList)!!
        assertTrue(Host.runUntil { add.childCount > 0 })
        (add.getChildAt(0) as ViewGroup).getChildAt(0).performClick()
    }

    private fun addCardThroughThePage(screen: Activity, number: String) {
        tapAddCard(screen)
        // The page is built from the intent the add tap started, then filled and submitted, and it
        // must be finishing afterwards for an accepted card and a declined one alike.
        val page = Robolectric.buildActivity(WebPaymentsActivity::class.java, nextStarted(screen)).setup().get()
        submitCard(page, number)
        assertTrue(page.isFinishing)
    }

    @Test
    fun aCardAddedThroughTheWebPaymentPageIsListedAndCanBeMadeDefaultAndRemoved() {
        val screen = openPaymentMethods("cards@example.com") { backend.addCard("cards@example.com", "4111111111111111") }
        // The stored card shows as its last four digits: 4111111111111111 gives •••• 1111.
        assertTrue(Host.runUntil { labels(screen) == listOf("Credit card •••• 1111") })

        addCardThroughThePage(screen, "5555555555554444")
        assertTrue(Host.runUntil { labels(screen) == listOf("Credit card •••• 1111", "Credit card •••• 4444") })
        assertEquals(listOf(true, false), listOf(isDefault(screen, 0), isDefault(screen, 1)))

        rows(screen)[1].findViewById<CreditCardRadioButtonView>(R.id.paymentMethodDefault)!!.performClick()
        // Choosing row 1 moves the default mark from row 0 to row 1 while both rows remain.
        assertTrue(Host.runUntil { rows(screen).size == 2 && !isDefault(screen, 0) && isDefault(screen, 1) })

        rows(screen)[1].findViewById<android.view.View>(R.id.paymentMethodRemove)!!.performClick()
        // Removing the default card leaves only the first card, which must be the default again.
        assertTrue(Host.runUntil { labels(screen) == listOf("Credit card •••• 1111") && isDefault(screen, 0) })
    }

    @Test
    fun aCardThatTheProcessorDeclinesShowsThePagesErrorAndIsNotAdded() {
        backend.setDeclinedCardNumber("4000000000000002")
        val screen = openPaymentMethods("declined@example.com")
        addCardThroughThePage(screen, "4000000000000002")
        // The page's decline text surfaces as a dialog message, and since this rider had no cards
        // the list stays empty.
        assertEquals("Your card was declined", dialogMessage())
        assertEquals(emptyList<String>(), labels(screen))
    }

    @Test
    fun anAdyenCardIsAddedWithTheResultThatAdyensRedirectBringsBack() {
        backend.setPaymentProvider("Adyen")
        val screen = openPaymentMethods("adyen@example.com")
        tapAddCard(screen)
        val redirect = nextStarted(screen)
        val controller = Robolectric.buildActivity(AdyenRedirectActivity::class.java, redirect).setup()
        // Delivers a VIEW intent on the adyencheckout scheme carrying a payload to the redirect
        // screen that already exists, as the return from Adyen's flow.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("adyencheckout://warwick.uni?payload=Ab02b4c0")))
        val adyen = controller.get()
        assertTrue(Host.runUntil { adyen.isFinishing })
        // Hands the redirect screen's result code and data to the methods screen as the result for
        // the redirect intent, as Android would on return.
        shadowOf(screen).receiveResult(redirect, shadowOf(adyen).resultCode, shadowOf(adyen).resultIntent)
        assertTrue(Host.runUntil { rows(screen).size == 1 })
    }

    @Test
    fun aBraintreeCardTypedOnTheFormIsAddedAndABadNumberOrPastExpiryOrDeclinedCardIsRefused() {
        backend.setPaymentProvider("Braintree")
        backend.setDeclinedCardNumber("4000000000000002")
        val screen = openPaymentMethods("braintree@example.com")
        tapAddCard(screen)
        // Braintree shows its form inside the methods screen instead of starting another one.
        assertTrue(Host.runUntil { screen.findViewById<View>(R.id.cardForm)!!.isShown })
        val number = screen.findViewById<EditText>(R.id.cardFormNumber)!!
        val expiry = screen.findViewById<EditText>(R.id.cardFormExpiry)!!
        fun save(cardNumber: String, expiryDate: String) {
            number.setText(cardNumber)
            expiry.setText(expiryDate)
            screen.findViewById<EditText>(R.id.cardFormCvv)!!.setText("123")
            screen.findViewById<EditText>(R.id.cardFormPostalCode)!!.setText("10001")
            screen.findViewById<View>(R.id.cardFormSave)!!.performClick()
        }
        val thisMonth = YearMonth.now()
        // Formats a month as two-digit month, slash, two-digit year, the form's expiry format.
        fun mmYy(month: YearMonth) = month.format(DateTimeFormatter.ofPattern("MM/yy"))

        // A number that differs from the accepted one only in its last digit gets an error on the
        // number field.
        save("5555 5555 5555 4445", "12/45")
        assertNotNull(number.error)
        // Month 13 clears the number error but sets one on the expiry field.
        save("5555 5555 5555 4444", "13/45")
        assertNull(number.error)
        assertNotNull(expiry.error)
        // A long-past expiry and last month are both refused with the same text, and none of the
        // refused tries reaches the backend.
        for (past in listOf("01/20", mmYy(thisMonth.minusMonths(1)))) {
            save("5555 5555 5555 4444", past)
            assertEquals("Check this entry", expiry.error?.toString())
        }
        assertEquals(emptyList<String>(), backend.cardsOf("braintree@example.com"))

        // The current month is accepted, and the backend keeps the card as its last four digits.
        save("5555 5555 5555 4444", mmYy(thisMonth))
        assertTrue(Host.runUntil { labels(screen) == listOf("Credit card •••• 4444") })
        assertEquals(listOf("4444"), backend.cardsOf("braintree@example.com"))

        tapAddCard(screen)
        assertTrue(Host.runUntil { screen.findViewById<View>(R.id.cardForm)!!.isShown })
        // The number the backend declines fails at tokenizing even with a next-month expiry, and
        // neither the list nor the backend gains a card.
        save("4000 0000 0000 0002", mmYy(thisMonth.plusMonths(1)))
        assertEquals("client.tokenize failed", dialogMessage())
        assertEquals(listOf("Credit card •••• 4444"), labels(screen))
        assertEquals(listOf("4444"), backend.cardsOf("braintree@example.com"))
    }
}
