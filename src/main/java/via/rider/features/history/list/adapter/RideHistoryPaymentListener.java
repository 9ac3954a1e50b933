/*
 * Single-method callback that receives a RideHistoryPaymentEntity for a bound item.
 */
package via.rider.features.history.list.adapter;

import via.rider.features.history.list.domain.RideHistoryPaymentEntity;

public interface RideHistoryPaymentListener {
    void onPaymentItemBound(RideHistoryPaymentEntity item);
}
