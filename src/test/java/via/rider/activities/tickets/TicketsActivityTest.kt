/*
 * Tests open the tickets, ticket shop, trip ticket and concessions screens for a logged-in rider.
 * They first set products, cards, existing tickets or concessions on the backend, then drive the
 * screen. For TicketsActivity, callFromFlutter sends a method call on the ticketing_to_native
 * channel of the cached flutter_ui engine. Whatever the screen sends back on ticketing_to_flutter
 * is recorded in sent, where lastSent reads it. The shop page's WebView runs no script, so its
 * purchase is made by calling the page's JavaScript interface object directly.
 */
package via.rider.activities.tickets

import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.Switch
import host.Host
import host.ProgramTest
import host.texts
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import androidx.lifecycle.ViewModelProvider
import via.rider.activities.BaseWebViewActivity
import via.rider.activities.multileg.TripDetailsViewModel
import via.rider.features.trip_details.model.TripButtonUiModel
import via.rider.activities.PaymentsTestHost.dialogMessage
import via.rider.activities.PaymentsTestHost.nextStarted
import via.rider.activities.PaymentsTestHost.openFromTheMenu
import warwick.uni.R

/**
 * The side menu's tickets after the program's start for a logged-in rider, with the ticket
 * products and tickets sold outside the app that the backend's operator set. No Dart runs, so the
 * test calls the screen's channel as the Flutter UI would, and reads what the screen sends back.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TicketsActivityTest : ProgramTest() {
    /** What the screen sent to the Flutter UI, as method name to arguments. */
    private val sent = CopyOnWriteArrayList<Pair<String, Any?>>()

    /** Calls the screen's input channel as the Flutter UI does. */
    private fun callFromFlutter(method: String, arguments: Any?) {
        // The engine is taken from FlutterEngineCache under flutter_ui; the !! fails the test if
        // the screen has not cached it.
        val dart = FlutterEngineCache.getInstance().get("flutter_ui")!!.dartExecutor
        // The recording handler is set again on each call, before sending, so replies to this call
        // are captured.
        dart.setMessageHandler("com.ridewithvia.rider/ticketing_to_flutter") { call, _ -> sent.add(call.method to call.arguments) }
        dart.send("com.ridewithvia.rider/ticketing_to_native", MethodCall(method, arguments), object : MethodChannel.Result {
            override fun success(result: Any?) {}
            // A method the screen does not handle fails the test with its name.
            override fun notImplemented() = throw AssertionError("$method is not handled")
        })
    }

    /**
     * Gives the latest arguments sent under method, as their toString, or null if that method was
     * never sent.
     */
    private fun lastSent(method: String): String? = sent.lastOrNull { it.first == method }?.second?.toString()

    @Test
    fun aTicketBoughtThroughTheTicketingUiIsListedActive() {
        backend.addTicketProduct("day", "Day pass", 500, 24 * 60)
        // The card is added inside the lambda, which openFromTheMenu takes as its last argument.
        val intent = openFromTheMenu(backend, "tickets@example.com", "tickets", R.id.rlDrawerTicketsBtn) {
            backend.addCard("tickets@example.com", "4111111111111111")
        }
        assertEquals(TicketsActivity::class.java.name, intent.component!!.className)
        Robolectric.buildActivity(TicketsActivity::class.java, intent).setup()

        // Buys one day product, as the Flutter UI's purchase call does.
        callFromFlutter("onPurchaseMake", mapOf("purchaseData" to mapOf("day" to 1), "totalPrice" to 5.0, "currency" to "USD"))
        assertTrue(Host.runUntil { lastSent("onPurchaseResult") != null })
        // The result's map prints as text, so success is checked as the substring success=true.
        assertTrue(lastSent("onPurchaseResult")!!.contains("success=true"))

        callFromFlutter("onConfirmActivated", mapOf("ticketId" to "T500", "ticketDuration" to 86400))
        // Activation sends the ticket list back under setTicketActivated.
        assertTrue(Host.runUntil { lastSent("setTicketActivated") != null })
        val tickets = lastSent("setTicketActivated")!!
        // The JSON must hold both the product's title and the active status; the message shows the
        // whole text on failure.
        assertTrue(tickets, tickets.contains("\"title\":\"Day pass\"") && tickets.contains("\"status\":\"active\""))
    }

    @Test
    fun aPurchaseWithoutAPaymentMethodIsRefused() {
        backend.addTicketProduct("day", "Day pass", 500, 24 * 60)
        // No card is added, unlike the purchase test above.
        val intent = openFromTheMenu(backend, "nocard@example.com", "tickets", R.id.rlDrawerTicketsBtn)
        Robolectric.buildActivity(TicketsActivity::class.java, intent).setup()

        callFromFlutter("onPurchaseMake", mapOf("purchaseData" to mapOf("day" to 1), "totalPrice" to 5.0, "currency" to "USD"))
        assertTrue(Host.runUntil { lastSent("onPurchaseResult") != null })
        // The refusal arrives as the exact map text, with the backend's message as details.
        assertEquals("{success=false, details=Add a payment method first}", lastSent("onPurchaseResult"))
    }

    @Test
    fun aRemoveMessageWithOneButtonIsShownAndTheTicketKept() {
        val intent = openFromTheMenu(backend, "remove@example.com", "tickets", R.id.rlDrawerTicketsBtn)
        Robolectric.buildActivity(TicketsActivity::class.java, intent).setup()

        // The announcement has one button, labelled OK.
        callFromFlutter("onRemoveTicketMessage", mapOf("ticketId" to "T1", "announcement" to
            mapOf("title" to "Remove ticket", "body" to "This ticket can't be removed", "buttons" to listOf(mapOf("label" to "OK")))))
        assertEquals("This ticket can't be removed", dialogMessage())
        // The reply marks the ticket as not removed.
        assertEquals("{ticketId=T1, removed=false}", lastSent("onRemoveTicketResult"))
    }

    @Test
    fun aTicketAddedWithAWrongCodeIsRefused() {
        backend.addTicketProduct("single", "Single ride", 250, 90)
        backend.addExistingTicket("ABC-123", "single")
        // The add_ticket menu entry opens the same TicketsActivity, showing the ticket code field.
        val intent = openFromTheMenu(backend, "existing@example.com", "add_ticket", R.id.rlDrawerScanTicketBtn)
        val screen = Robolectric.buildActivity(TicketsActivity::class.java, intent).setup().get()
        val code = screen.findViewById<EditText>(R.id.ticketCodeInput)!!
        // The code field must be visible before text is typed into it.
        assertTrue(code.isShown)

        code.setText("ABC-999")
        screen.findViewById<android.view.View>(R.id.ticketCodeAdd)!!.performClick()
        // A code the backend does not know is refused with a dialog.
        assertEquals("No ticket has this code", dialogMessage())

        code.setText("ABC-123")
        screen.findViewById<android.view.View>(R.id.ticketCodeAdd)!!.performClick()
        // The code of the ticket set up with addExistingTicket is accepted.
        assertEquals("Ticket added", dialogMessage())
    }

    /** Opens the menu's ticket shop page for [email] and confirms a week pass there, as the page's button does. */
    private fun buyAWeekPassOnTheShopPage(email: String, withCard: Boolean): RemoteTicketsActivity {
        backend.addTicketProduct("week", "Week pass", 2000, 7 * 24 * 60)
        // The side menu gets a single web_purchase_tickets item for the shop page.
        backend.setMenuItems(listOf(mapOf("type" to "web_purchase_tickets", "label" to "Buy tickets")))
        val app = Host.startApplication(backend.baseUrl())
        Host.logIn(app, backend, email)
        // The card, if any, is added after login but before the map and the purchase.
        if (withCard) backend.addCard(email, "4111111111111111")
        val map = Host.openMap(app).get()
        map.openMenu()
        // The menu's shop button appears only after the drawer opens.
        assertTrue(Host.runUntil { map.findViewById<android.view.View>(R.id.rlDrawerPurchaseWebTicketsBtn) != null })
        map.findViewById<android.view.View>(R.id.rlDrawerPurchaseWebTicketsBtn)!!.performClick()
        // The menu asks the backend for the shop's page first.
        val intent = nextStarted(map)
        assertEquals(RemoteTicketsActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(RemoteTicketsActivity::class.java, intent).setup().get()
        // The shop screen's WebView is the first child of its content frame.
        val webView = screen.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as WebView
        // Robolectric's WebView runs no script: the page's button calls the interface as this does.
        val page = shadowOf(webView).getJavascriptInterface(RemoteTicketsActivity.JAVASCRIPT_INTERFACE) as RemoteTicketsActivity.PurchaseInterface
        // Confirms one week pass at 20.0, as the page's button would.
        page.confirmTicketPurchase("{\"week\":1}", 20.0)
        return screen
    }

    @Test
    fun aPurchaseConfirmedOnTheTicketShopPageIsBoughtAndConfirmed() {
        val screen = buyAWeekPassOnTheShopPage("shop@example.com", withCard = true)
        // Success shows as composed text on the shop screen, which the test polls for.
        assertTrue(Host.runUntil { Host.composeNodes(screen.window.decorView).any { "Tickets purchased" in it.texts() } })
    }

    @Test
    fun aRefusedPurchaseOnTheTicketShopPageShowsTheError() {
        buyAWeekPassOnTheShopPage("shop-nocard@example.com", withCard = false)
        // Without a card, the purchase fails and the backend's message appears as a dialog.
        assertEquals("Add a payment method first", dialogMessage())
    }

    @Test
    fun aTripsBuyTicketButtonOpensTheTicketShop() {
        val app = Host.startApplication(backend.baseUrl())
        Host.logIn(app, backend, "trip-tickets@example.com")
        val map = Host.openMap(app).get()
        // Presses a BUY_TICKET trip button through the map's TripDetailsViewModel, without drawing
        // the trip sheet.
        ViewModelProvider(map)[TripDetailsViewModel::class.java].onTripButtonClicked(TripButtonUiModel("Buy tickets", action = "BUY_TICKET"), true)
        // The trip asks the backend for the shop's page first.
        val intent = nextStarted(map)
        assertEquals(RemoteTicketsActivity::class.java.name, intent.component!!.className)
        // The shop page URL that the backend returns ends in /tickets/page.
        assertTrue(intent.getStringExtra(BaseWebViewActivity.EXTRA_URL_TO_LOAD)!!.endsWith("/tickets/page"))
    }

    @Test
    fun aConcessionTurnedOnShowsOn() {
        // A concession with id 3 is set on the backend.
        backend.addConcession(3, "Senior fare")
        val intent = openFromTheMenu(backend, "senior@example.com", "concessions", R.id.rlDrawerConcessionssBtn)
        val screen = Robolectric.buildActivity(ConcessionsActivity::class.java, intent).setup().get()
        val list = screen.findViewById<ViewGroup>(R.id.concessionsList)!!
        // Waits for the list to load its one concession.
        assertTrue(Host.runUntil { list.childCount == 1 })
        // Each concession row is a Switch whose text is the concession's name.
        val senior = list.getChildAt(0) as Switch
        assertEquals("Senior fare", senior.text.toString())

        senior.performClick()
        // Turning it on is confirmed with a dialog.
        assertEquals("Senior fare turned on", dialogMessage())
        // Reads the row at position 0 again, rather than the earlier reference, to check that it
        // is checked.
        assertTrue((list.getChildAt(0) as Switch).isChecked)
    }
}
