/*
 * Receives actions on payment methods: edit, delete or make a given method default, add a new one,
 * or cancel.
 */
package via.rider.interfaces;

import via.rider.frontend.entity.payment.PaymentMethodDetails;

public interface PaymentMethodListener {
    void onEdit(PaymentMethodDetails paymentMethod);

    void onDelete(PaymentMethodDetails paymentMethod);

    void onAddNew();

    void onCancel();

    void onSetDefault(PaymentMethodDetails paymentMethod);
}
