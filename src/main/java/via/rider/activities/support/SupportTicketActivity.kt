package via.rider.activities.support

import via.rider.activities.ViaBaseActivity

/**
 * The support ticket screen that the activity component's SupportTicketActivityInjector slot names.
 * Nothing in the app opens it and no request, view model or resource says what it shows, so it
 * has no views; it gets no members injected (the slot declares no injection method).
 */
class SupportTicketActivity : ViaBaseActivity()
