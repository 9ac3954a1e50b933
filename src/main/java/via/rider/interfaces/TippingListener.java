/*
 * Reports a tip choice, where percent, amount and tipping object may each be null, and tipping
 * being toggled on or off.
 */
package via.rider.interfaces;

import androidx.annotation.Nullable;

import via.rider.frontend.entity.ride.TippingObject;

public interface TippingListener {
    void onTipSelected(@Nullable Integer percent, @Nullable Integer amount, @Nullable TippingObject tipping);

    void onTippingToggled(boolean enabled);
}
