/*
 * Wraps a Google Pay PayButton in a FrameLayout so it can sit among other payment methods.
 * Construction creates the button, configures it and adds it as the only child. bind later stores
 * the payment method and callback, wires the button's click and sets the accessibility description
 * and tag. Enabling and layout changes on the wrapper are passed on to or adjusted for the button.
 */
package via.rider.components.payment.addpaymentmethod

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.gms.wallet.button.ButtonOptions
import com.google.android.gms.wallet.button.PayButton
import org.json.JSONArray
import org.json.JSONObject
import via.rider.frontend.entity.payment.PaymentMethodInfo
import via.statemachine.utils.ActionCallback
import via.rider.infra.logging.ViaLogger
import via.rider.infra.utils.AccessibilityUtils
import warwick.uni.R

class GooglePayButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var paymentMethodInfo: PaymentMethodInfo? = null
    private var paymentCallback: ActionCallback<PaymentMethodInfo>? = null
    private var payButton: PayButton? = null

    init {
        initPayButton()
    }

    private fun initPayButton() {
        try {
            // 48 dp is converted to pixels for the current screen, e.g. 96 px at a density of 2.0,
            // and used as the fixed button height.
            val logicalHeightDp = 48
            val heightPx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                logicalHeightDp.toFloat(),
                resources.displayMetrics
            ).toInt()

            payButton = PayButton(context).apply {
                initialize(ButtonOptions.newBuilder()
                    .setButtonTheme(1)
                    .setButtonType(8)
                    .setCornerRadius(20)
                    .setAllowedPaymentMethods(getAllowedPaymentMethodsJson())
                    .build())
                layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, heightPx)
                this@GooglePayButtonView.addView(this)
            }
        } catch (e: Exception) {
            // If creating or configuring the button throws, payButton stays null and no child is
            // added, so later calls that reach the button skip it.
            logger.warning("Failed to initialize Google Pay button", e)
        }
    }

    /**
     * Produces a one-element array of the form
     * [{"type":"CARD","parameters":{"allowedAuthMethods":[...],"allowedCardNetworks":[...]}}] from
     * the two companion lists.
     */
    private fun getAllowedPaymentMethodsJson(): String {
        return JSONObject().apply {
            put("allowedAuthMethods", JSONArray(allowedAuthMethods))
            put("allowedCardNetworks", JSONArray(allowedCardNetworks))
        }.let { paymentMethodData ->
            JSONArray().apply {
                put(JSONObject().apply {
                    put("type", "CARD")
                    put("parameters", paymentMethodData)
                })
            }
        }.toString()
    }

    /**
     * Each call replaces the callback and the click listener, and the listener passes the
     * paymentMethodInfo given here rather than reading the field.
     */
    fun bind(paymentMethodInfo: PaymentMethodInfo, onClickListener: ActionCallback<PaymentMethodInfo>?) {
        this.paymentMethodInfo = paymentMethodInfo
        this.paymentCallback = onClickListener

        payButton?.setOnClickListener { onPayButtonClicked(paymentMethodInfo) }

        // A null name falls back to the generic Google Pay string, so the spoken description
        // always has a name.
        val resolvedPaymentMethodName = paymentMethodInfo.name
            ?: context.getString(R.string.cc_google_pay)

        contentDescription = String.format(
            context.getString(R.string.talkback_select_payment_method),
            resolvedPaymentMethodName
        )
        AccessibilityUtils.changeTalkBackViewClassNameToButton(this)
        tag = paymentMethodInfo.paymentMethodType.name
    }

    private fun onPayButtonClicked(paymentMethodInfo: PaymentMethodInfo) {
        paymentCallback?.call(paymentMethodInfo)
    }

    /**
     * Disabling a parent does not disable its children, so the inner button is updated too or it
     * would still take clicks.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        payButton?.isEnabled = enabled
    }

    /**
     * Margins supplied by the parent are overwritten with 10 dp top and bottom and 8 dp left and
     * right, e.g. 20 px and 16 px at density 2.0; params without margins pass through unchanged.
     */
    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        if (params is MarginLayoutParams) {
            val topBottomMargin = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 10f, resources.displayMetrics
            ).toInt()
            val endStartMargin = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics
            ).toInt()

            params.apply {
                topMargin = topBottomMargin
                bottomMargin = topBottomMargin
                leftMargin = endStartMargin
                rightMargin = endStartMargin
            }
        }
        super.setLayoutParams(params)
    }

    companion object {
        private val logger = ViaLogger.getLogger(GooglePayButtonView::class.java)
        private val allowedAuthMethods = listOf(
            "PAN_ONLY",
            "CRYPTOGRAM_3DS"
        )
        private val allowedCardNetworks = listOf("AMEX", "DISCOVER", "JCB", "MASTERCARD", "VISA")
    }
}
