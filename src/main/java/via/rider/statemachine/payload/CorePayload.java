/*
 * Holds layout and overlay state shared by state payloads: bottom sheet state, map paddings keyed
 * by DimensionType, an alert dialog payload and a payment view payload. IdleStatePayload keeps one
 * of these and delegates its sheet, padding, dialog and payment accessors to it.
 * IdleStatePayload's dispose clears the dialog and payment parts, while the sheet state and
 * paddings stay.
 */
package via.rider.statemachine.payload;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import via.smvvm.dimensions.DimensionType;
import via.smvvm.payload.AlertDialogPayload;

public class CorePayload {
    /**
     * Starts collapsed, so isBottomSheetCollapsed is true until setBottomSheetState changes it.
     */
    private int mBottomSheetState = BottomSheetBehavior.STATE_COLLAPSED;
    /**
     * Never reassigned; both padding setters merge into this one map.
     */
    private Map<DimensionType, Integer> mMapPaddings = new HashMap<>();
    private AlertDialogPayload mAlertDialogPayload;
    private PaymentViewPayload mPaymentViewPayload;

    public CorePayload() {
    }

    /**
     * The bottom sheet state is left out here and in hashCode, so payloads that differ only in
     * sheet state compare equal and hash the same.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CorePayload that = (CorePayload) o;
        return Objects.equals(getMapPaddings(), that.getMapPaddings()) &&
                Objects.equals(getAlertDialogPayload(), that.getAlertDialogPayload()) &&
                Objects.equals(getPaymentViewPayload(),that.getPaymentViewPayload());
    }

    public AlertDialogPayload getAlertDialogPayload() {
        return mAlertDialogPayload;
    }

    public int getBottomSheetState() {
        return mBottomSheetState;
    }

    /**
     * A type that was never added reads as 0.
     */
    public int getMapPadding(DimensionType dimensionType) {
        return mMapPaddings.containsKey(dimensionType) ? mMapPaddings.get(dimensionType) : 0;
    }

    /**
     * Returns the live map, not a copy, so a caller's changes alter this payload and its equality.
     */
    public Map<DimensionType, Integer> getMapPaddings() {
        return mMapPaddings;
    }
    public PaymentViewPayload getPaymentViewPayload() {
        return mPaymentViewPayload;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mMapPaddings, mAlertDialogPayload,mPaymentViewPayload);
    }

    public boolean isBottomSheetCollapsed() {
        return getBottomSheetState() == BottomSheetBehavior.STATE_COLLAPSED;
    }

    public boolean isBottomSheetDragging() {
        return getBottomSheetState() == BottomSheetBehavior.STATE_DRAGGING;
    }

    public boolean isBottomSheetExpanded() {
        return getBottomSheetState() == BottomSheetBehavior.STATE_EXPANDED;
    }

    public void setAlertDialogPayload(AlertDialogPayload payload) {
        mAlertDialogPayload = payload;
    }

    public void setBottomSheetState(int bottomSheetState) {
        mBottomSheetState = bottomSheetState;
    }

    /**
     * adds a new padding
     *
     * @param type Key
     * @param padding value
     */
    public CorePayload setMapPadding(DimensionType type, Integer padding) {
        // Overwrites any padding already stored for this type, and returns this so calls can be
        // chained.
        mMapPaddings.put(type, padding);
        return this;
    }

    /**
     * Adds new paddings
     *
     * @param paddings Map of <DimensionType, Integer>
     */
    public CorePayload setMapPaddings(Map<DimensionType, Integer> paddings) {
        // A null or empty map leaves the stored paddings as they are.
        if (paddings == null || paddings.isEmpty()) {
            return this;
        }

        // Merges rather than replaces: a type stored earlier with 4 and absent from the argument
        // keeps 4, while a type given 8 in the argument now reads 8.
        for (DimensionType dimensionType: paddings.keySet()) {
            mMapPaddings.put(dimensionType, paddings.get(dimensionType));
        }
        return this;
    }

    public void setPaymentViewPayload(PaymentViewPayload paymentViewPayload){
        mPaymentViewPayload = paymentViewPayload;
    }

    @Override
    @NotNull
    public String toString() {
        return "CorePayload{" +
                "' mBottomSheetState=" + mBottomSheetState +
                ", mMapPaddings=" + mMapPaddings +
                ", mAlertDialogPayload=" + mAlertDialogPayload +
                ", mPaymentViewPayload=" + mPaymentViewPayload +
                '}';
    }
}
