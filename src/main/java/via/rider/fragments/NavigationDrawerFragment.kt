/*
 * Builds the side menu's rows from the configuration's menu items and the account, and rebuilds
 * them whenever an input changes. Three sources feed the rows: the combined
 * configuration-and-account flow, the unread-messages flow and the prescheduled rides request.
 * Each source stores its value in this fragment's fields and then calls showItems, which redraws
 * every row from those fields. The drawer callbacks refresh the same fields as the menu moves or
 * opens. Every drawing path checks for a view first, so an update that arrives after the view is
 * gone draws nothing.
 */
package via.rider.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.combine
import via.rider.activities.MapActivity
import via.rider.activities.RiderActivity
import via.rider.account.data_manager.AccountDataManager
import via.rider.common.PersonNameFormatter
import via.rider.features.city.CityManagerProvider
import via.rider.features.navigation.SideMenuNavigator
import via.rider.features.navigation_drawer.NavDrawerManagerEntryPoint
import via.rider.features.navigation_drawer.NavDrawerState
import via.rider.features.navigation_drawer.NavDrawerType
import via.rider.features.user_engagement.in_app_messages.domain.GetUnreadMessagesCountUseCase
import via.rider.frontend.entity.rider.dynamicmenu.MenuItem
import via.rider.frontend.request.GetPrescheduledRidesRequest
import via.rider.frontend.response.GetAccountResponse
import via.rider.infra.logging.ViaLogger
import via.rider.interfaces.NavigationDrawerListener
import via.rider.model.NavigationDrawerItem
import via.rider.repository.LocalRiderConfigurationRepositoryEntrypoint
import via.rider.repository.MenuBadgeRepository
import via.rider.repository.repository.RepositoriesContainer
import via.rider.util.ClientUtil
import via.rider.util.MenuNameResolver
import warwick.uni.R

/**
 * The map screen's side menu: a header with the rider's name (it opens the profile) and the items
 * of the rider configuration's menu, in its order. Items whose type the app does not know are left
 * out. Selections go to a [NavigationDrawerListener]; the drawer's opening and closing are reported
 * to the NavDrawerManager through [drawerListener], which the host adds to its drawer.
 */
class NavigationDrawerFragment : Fragment() {

    /**
     * Built on first use, so by then the host must be attached and be a RiderActivity, or the cast
     * throws. The close callback closes the menu only when the host is a MapActivity.
     */
    private val listener: NavigationDrawerListener by lazy {
        SideMenuNavigator(requireActivity() as RiderActivity) { (activity as? MapActivity)?.closeMenu() }
    }

    /**
     * The latest value from each source. showItems and showHeader read only these fields, so each
     * source can redraw without waiting for the others. Until the first emission the menu is empty
     * and the account is null.
     */
    private var menuItems: List<MenuItem> = emptyList()
    private var account: GetAccountResponse? = null
    private var unreadMessages = 0
    private val logger = ViaLogger.getLogger(NavigationDrawerFragment::class.java)

    /**
     * The host has to add this to its DrawerLayout. Without it, no opened or closed state reaches
     * the NavDrawerManager, and the scheduled rides' badge is fetched only once, when the view is
     * created.
     */
    val drawerListener: DrawerLayout.DrawerListener = object : DrawerLayout.SimpleDrawerListener() {
        override fun onDrawerOpened(drawerView: View) {
            NavDrawerManagerEntryPoint.get().navDrawerStateChanged(NavDrawerType.SideMenu, NavDrawerState.Opened)
            // Badges may have changed since the menu was built.
            showItems()
            refreshScheduledRidesBadge()
        }

        // The name may have changed since too, as the menu starts to move: a profile save changes
        // the held account in place, which the account's data flow does not emit again.
        override fun onDrawerStateChanged(newState: Int) {
            // Reads the account straight from the manager instead of waiting for a flow. This runs
            // on each state change (dragging, settling, idle), so the header is redrawn several
            // times per open or close.
            account = AccountDataManager.get().getData().value
            showHeader()
        }

        override fun onDrawerClosed(drawerView: View) {
            NavDrawerManagerEntryPoint.get().navDrawerStateChanged(NavDrawerType.SideMenu, NavDrawerState.Closed)
            listener.onDrawerClosed()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_navigation_drawer, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The header opens the profile with a null menu item, unlike rows, which pass their
        // configuration entry.
        view.findViewById<View>(R.id.drawerHeader)!!.setOnClickListener {
            listener.onItemSelected(NavigationDrawerItem.EDIT_PROFILE, null)
        }
        val configuration = LocalRiderConfigurationRepositoryEntrypoint.get().responseFlow
        val accountData = AccountDataManager.get().getDataFlow()
        // combine waits until both flows have emitted once, then emits a pair whenever either one
        // changes. A missing configuration or missing menu metadata becomes an empty list, so the
        // menu shows no rows.
        collectLatestWithLifecycle(viewLifecycleOwner, configuration.combine(accountData) { config, data ->
            Pair(config?.menuMetadata?.menuItems.orEmpty(), data.value)
        }, Lifecycle.State.STARTED) { (items, accountResponse) ->
            menuItems = items
            account = accountResponse
            showHeader()
            showItems()
        }
        refreshScheduledRidesBadge()
        // The inbox's badge: the messaging service's unread messages.
        collectLatestWithLifecycle(viewLifecycleOwner, GetUnreadMessagesCountUseCase(requireContext().applicationContext)(), Lifecycle.State.STARTED) { count ->
            unreadMessages = count
            showItems()
        }
    }

    /** The scheduled rides' badge counts the rider's prescheduled rides, as the backend lists them. */
    private fun refreshScheduledRidesBadge() {
        val context = context?.applicationContext ?: return
        // Sent with the stored credentials, or null when none are stored. On success the count is
        // stored (a null response or list counts as 0) and the rows are redrawn. On failure only a
        // warning is logged, and the badge keeps the last stored count.
        GetPrescheduledRidesRequest(
            RepositoriesContainer.getInstance().accountRepository.credentials.orElse(null), CityManagerProvider.get().cityId,
            ClientUtil.getClientDetails(context),
            { response ->
                MenuBadgeRepository.getInstance(context).setPrescheduledRidesCount(response?.prescheduledRides?.size ?: 0)
                showItems()
            },
            { error -> logger.warning("prescheduled rides not loaded: ${error?.message}") },
        ).send()
    }

    private fun showHeader() {
        val name = account?.riderAccount?.riderProfile?.name
        // A missing account or name sets the header to an empty string instead of keeping the old
        // text.
        view?.findViewById<TextView>(R.id.drawerHeaderName)?.text = name?.let {
            PersonNameFormatter(resources, LocalRiderConfigurationRepositoryEntrypoint.get()).formatName(it)
        }.orEmpty()
    }

    private fun showItems() {
        val container = view?.findViewById<LinearLayout>(R.id.drawerItemsContainer) ?: return
        // Each call rebuilds all rows from scratch, so repeated calls never duplicate rows.
        container.removeAllViews()
        for (menuItem in menuItems) {
            // A type that convertType does not recognise returns null and gets no row. The
            // remaining rows keep the configuration's order.
            val item = NavigationDrawerItem.convertType(menuItem.type) ?: continue
            val row = layoutInflater.inflate(R.layout.item_navigation_drawer, container, false)
            // A value of -1 means none, so the row keeps its layout id or its default icon.
            if (item.viewId != -1) row.id = item.viewId
            if (item.iconDrawableId != -1) {
                row.findViewById<ImageView>(R.id.drawerItemIcon)!!.setImageResource(item.iconDrawableId)
            }
            row.findViewById<TextView>(R.id.drawerItemLabel)!!.text = labelOf(item, menuItem)
            val badge = badgeOf(item)
            row.findViewById<TextView>(R.id.drawerItemBadge)!!.apply {
                text = badge.toString()
                // A badge of 3 shows "3". A badge of 0 hides the view instead of showing "0".
                visibility = if (badge > 0) View.VISIBLE else View.GONE
            }
            row.setOnClickListener { listener.onItemSelected(item, menuItem) }
            container.addView(row)
        }
    }

    /** The pass item takes the name the rider's account gives the pass. */
    private fun labelOf(item: NavigationDrawerItem, menuItem: MenuItem): String? {
        val accountResponse = account
        return if (item == NavigationDrawerItem.VIAPASS && accountResponse != null) {
            MenuNameResolver.resolveMenuName(accountResponse)
        } else {
            menuItem.label
        }
    }

    private fun badgeOf(item: NavigationDrawerItem): Int =
        when (item) {
            // Scheduled rides read the count that refreshScheduledRidesBadge stored. The inbox
            // reads the last value from the unread-messages flow. Every other item has no badge.
            NavigationDrawerItem.SCHEDULED_RIDES -> MenuBadgeRepository.getInstance(requireContext()).getPrescheduledRidesCount()
            NavigationDrawerItem.INBOX -> unreadMessages
            else -> 0
        }
}
