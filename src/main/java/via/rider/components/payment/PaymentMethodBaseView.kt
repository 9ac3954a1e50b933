package via.rider.components.payment

import android.content.Context
import android.widget.LinearLayout
import via.rider.frontend.entity.payment.PaymentMethodInfo

/**
 * Base of the views that show one payment method. It keeps the bound [PaymentMethodInfo] and the
 * values the rider typed into the method's dynamic input fields; subclasses build the updated info
 * from both.
 */
abstract class PaymentMethodBaseView(
    context: Context?,
    val paymentMethodInfo: PaymentMethodInfo?,
) : LinearLayout(context) {

    init {
        orientation = VERTICAL
    }

    /** The rider's input per dynamic field; starts from what the bound info already carries. */
    var dynamicInputFields: ArrayList<Map<String, String>>? = paymentMethodInfo?.dynamicInputFields

    /** The bound info with this view's current input, or null when nothing is bound. */
    abstract fun getUpdatedPaymentMethodInfo(): PaymentMethodInfo?
}
