/*
 * Inflates a layout into this RelativeLayout, finds its container, list and cancel views, and
 * shows or hides the container by changing its visibility. A host first registers an option
 * listener with setOnContactSupportOptionClick and then calls showContactSupportItems. That call
 * builds a new EmptyInjectionModule adapter from the given item and the listener, then makes the
 * container visible. The same hide listener is attached to both the cancel button and the
 * container.
 */
package via.rider.components.support

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import via.rider.adapters.support.EmptyInjectionModule
import via.rider.adapters.support.PaymentMethodLauncherFactory
import via.rider.components.CustomTextView
import via.rider.frontend.entity.support.account.GooglePayLauncherComponent
import warwick.uni.R

/**
 * Bottom sheet that lists the contact support options.
 */
class ContactSupportBottomSheet @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * This is not set by the constructor, and showContactSupportItems reads it. Calling that
     * method before setOnContactSupportOptionClick throws UninitializedPropertyAccessException.
     */
    private lateinit var contactSupportOptionListener: PaymentMethodLauncherFactory.OnActionClickListener

    /**
     * These views are nullable because findViewById returns null when the inflated layout lacks
     * the id. Every use goes through a safe call, so a missing view makes the matching action do
     * nothing.
     */
    private var bottomSheetContainer: View? = null
    private var recyclerView: RecyclerView? = null
    private var cancelButton: CustomTextView? = null

    init {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        View.inflate(context, R.layout.contact_support_bottom_sheet, this)
        // Must run after inflate, because the ids are looked up among the children just added to
        // this view.
        bindViews()
    }

    private fun bindViews() {
        bottomSheetContainer = findViewById(R.id.rlBottomContactSupportSheetContainer)
        recyclerView = findViewById(R.id.rvBottomContactSupportSheet)
        cancelButton = findViewById(R.id.cancelButton)
    }

    /**
     * False both when the container is hidden and when it was never found.
     */
    val isBottomSheetVisible: Boolean
        get() = bottomSheetContainer?.visibility == View.VISIBLE

    fun hideBottomSheet() {
        if (isBottomSheetVisible) {
            bottomSheetContainer?.visibility = View.GONE
        }
    }

    fun showContactSupportItems(contactSupportItem: GooglePayLauncherComponent) {
        // Replaces any earlier adapter, so each call lists only the given item's options.
        recyclerView?.adapter = EmptyInjectionModule(context, contactSupportItem, contactSupportOptionListener)
        bottomSheetContainer?.visibility = View.VISIBLE
    }

    fun setOnContactSupportOptionClick(onActionClickListener: PaymentMethodLauncherFactory.OnActionClickListener) {
        contactSupportOptionListener = onActionClickListener
    }

    fun setOnHideClickListener(onClickListener: OnClickListener) {
        cancelButton?.setOnClickListener(onClickListener)
        // A click anywhere on the container also triggers the hide listener, not just a click on
        // the cancel button.
        bottomSheetContainer?.setOnClickListener(onClickListener)
    }
}
