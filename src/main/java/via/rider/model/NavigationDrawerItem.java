/*
 * Enumerates the navigation drawer entries, each tying a type string to an icon drawable, a title
 * key string, a view id and a title text color id. Values are fixed at construction and read
 * through getters. convertType maps a type string back to its entry by scanning every value in
 * declaration order.
 */
package via.rider.model;

import java.io.Serializable;
import java.util.Locale;

import warwick.uni.R;

/**
 * The navigation drawer menu options
 */
public enum NavigationDrawerItem implements Serializable {
    /**
     * The value -1 stands for "no resource" in the drawable, view and color slots, and a null
     * title key means no key; this entry has none of them.
     */
    EDIT_PROFILE("edit_profile", -1,null, -1, -1),
    INBOX("inbox", R.drawable.ic_menu_inbox,  "via.rider.repository.INBOX_TOOLBAR_TITLE", R.id.drawer_inbox_btn, -1),
    VIAPASS("viapass", R.drawable.ic_menu_via_pass, "via.rider.repository.VIAPASS_TOOLBAR_TITLE", R.id.drawer_via_pass_btn, -1),
    RIDE_CREDIT("ride_credit", R.drawable.ic_menu_ride_credit, "via.rider.repository.RIDE_CREDIT_TOOLBAR_TITLE", R.id.drawer_ridecredits_btn, -1),
    BILLING("billing", R.drawable.ic_menu_billing,  "via.rider.repository.BILLING_TOOLBAR_TITLE", R.id.drawer_billing_btn, -1),
    SCHEDULED_RIDES("scheduled_rides", R.drawable.ic_menu_next_rides, "via.rider.repository.MY_NEXT_JOURNEYS_TOOLBAR_TITLE", R.id.drawer_my_next_journeys_btn, -1),
    RIDE_HISTORY("ride_history", R.drawable.ic_menu_history,  "via.rider.repository.HISTORY_TOOLBAR_TITLE", R.id.drawer_history_btn, -1),
    FAVORITES("favorites", R.drawable.ic_menu_favorites, "via.rider.repository.FAVORITES_TOOLBAR_TITLE", R.id.drawer_favorites_btn, -1),
    PROMO_CODES("promo_codes", R.drawable.ic_menu_promo_codes, "via.rider.repository.PROMO_CODES_TOOLBAR_TITLE", R.id.drawer_promocodes_btn, -1),
    /**
     * FREE_RIDES reuses the SHARE title key, so both entries show the same title source.
     */
    FREE_RIDES("free_rides", R.drawable.ic_menu_free_rides, "via.rider.repository.SHARE_TOOLBAR_TITLE", R.id.drawer_free_rides_btn, -1),
    SHARE("share", R.drawable.ic_menu_invite_friends_gift, "via.rider.repository.SHARE_TOOLBAR_TITLE", R.id.drawer_share_btn, -1),
    /**
     * FEEDBACK, EXTERNAL_APP_LINK and URL carry a null title key, so callers reading
     * getTitlePrefKey must handle null.
     */
    FEEDBACK("feedback", R.drawable.ic_menu_send_feedback, null, R.id.rlDrawerFeedbackBtn, -1),
    EXTERNAL_APP_LINK("external_app_link", R.drawable.ic_menu_external_app, null, -1, -1),
    URL("url", R.drawable.ic_menu_external_link, null, -1, -1),
    HELP_CENTER("help_center", R.drawable.ic_menu_help_center, "via.rider.repository.HELP_CENTER_TOOLBAR_TITLE", R.id.rlDrawerHelpCenterBtn, -1),
    /**
     * CONTACT_US shares its icon, title key and view id with HELP_CENTER, so a lookup by view id
     * cannot tell the two apart.
     */
    CONTACT_US("contact_us", R.drawable.ic_menu_help_center, "via.rider.repository.HELP_CENTER_TOOLBAR_TITLE", R.id.rlDrawerHelpCenterBtn, -1),
    TICKETS("tickets", R.drawable.ic_menu_tickets, "via.rider.repository.TICKETS_TOOLBAR_TITLE", R.id.rlDrawerTicketsBtn, -1),
    CONCESSION_VISUALIZATION("concessions", R.drawable.ic_menu_concessions, "via.rider.repository.CONCESSIONS_TOOLBAR_TITLE", R.id.rlDrawerConcessionssBtn, -1),
    WEB_TICKETS("web_rider_tickets", R.drawable.ic_menu_tickets, "via.rider.repository.WEB_TICKETS_TOOLBAR_TITLE", R.id.rlDrawerWebTicketsBtn, -1),
    PURCHASE_WEB_TICKETS("web_purchase_tickets", R.drawable.ic_cash_24_dark, "via.rider.repository.PURCHASE_WEB_TICKETS_TOOLBAR_TITLE", R.id.rlDrawerPurchaseWebTicketsBtn, -1),
    SCAN_TICKET("scan_ticket", R.drawable.ic_menu_scan_ticket, "via.rider.repository.SCAN_TICKET_TOOLBAR_TITLE", R.id.rlDrawerScanTicketBtn, -1),
    /**
     * MANUAL_TICKET uses the same view id as SCAN_TICKET, so the two share a view id.
     */
    MANUAL_TICKET("add_ticket", R.drawable.ic_menu_add_ticket, "via.rider.repository.ADD_WEB_TICKETS_TOOLBAR_TITLE", R.id.rlDrawerScanTicketBtn, -1),
    /**
     * DEBUG_SETTINGS has an empty title key rather than null, which differs from the null-key
     * entries in TextUtils.isEmpty-style checks only if the caller distinguishes them.
     */
    DEBUG_SETTINGS("debug_settings", R.drawable.ic_settings, "", R.id.rlDrawerDebugSettingsBtn, -1);

    private final String mType;
    private final int mDrawableId;
    private final String mTitlePrefKey;
    private final int mViewId;
    /**
     * Every entry passes -1 here, so getTitleTextColorId returns -1 for all of them.
     */
    private final int mTitleTextColor;

    NavigationDrawerItem(String type, int drawableId, String titlePrefKey, int viewId, int titleTextColor) {
        mType = type;
        mDrawableId = drawableId;
        mTitlePrefKey = titlePrefKey;
        mViewId = viewId;
        mTitleTextColor = titleTextColor;
    }

    public int getIconDrawableId() {
        return mDrawableId;
    }

    public String getTitlePrefKey() {
        return mTitlePrefKey;
    }

    public int getTitleTextColorId() {
        return mTitleTextColor;
    }

    public String getType() {
        return mType;
    }

    public int getViewId() {
        return mViewId;
    }

    /**
     * Only the stored type is lower-cased, not the argument: "inbox" returns INBOX, but "Inbox"
     * returns null. A null argument or an unknown type also returns null, since equals(null) is
     * false for every entry.
     */
    public static NavigationDrawerItem convertType(String type) {
        for (NavigationDrawerItem navigationDrawerItem : values()) {
            if (navigationDrawerItem.getType().toLowerCase(Locale.US).equals(type)) {
                return navigationDrawerItem;
            }
        }
        return null;
    }
}
