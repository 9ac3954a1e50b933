/*
 * Holds the mutable state of the ride-proposal step of a state machine: the selected proposal, its
 * price breakdown and API error, the timer, zoom and map-move flags, the payment nonce, the
 * expense-code entry and the booking-loader mode. Alert-dialog, payment-view and map-padding calls
 * are forwarded to a CorePayload, so a core payload has to be set before any of them runs. Most
 * setters return the instance so calls can be chained, while five are void. The copy constructor
 * makes a shallow copy of every field. dispose clears the core payload's dialog and payment view
 * and resets two flags.
 */
package via.rider.statemachine.payload;

import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import via.rider.features.zoom_button.model.type.MultiLegZoomType;
import via.rider.features.zoom_button.model.type.ProposalZoomType;
import via.rider.frontend.entity.payment.NonceDetails;
import via.rider.frontend.entity.ride.RideProposalContainer;
import via.rider.frontend.response.PriceBreakdownResponse;
import via.rider.interfaces.CorePayloadProvider;
import via.rider.interfaces.PaymentViewPayloadProvider;
import via.rider.model.BookingFlowStepsLoaderMode;
import via.rider.model.ProposalDeeplinkWrapper;
import via.smvvm.dimensions.DimensionType;
import via.smvvm.payload.AlertDialogPayload;
import via.smvvm.payload.AlertDialogPayloadHolder;
import via.statemachine.interfaces.IPayloadWithDisposableProperties;

public class ProposalStatePayload implements Cloneable, AlertDialogPayloadHolder, PaymentViewPayloadProvider,
        CorePayloadProvider, IPayloadWithDisposableProperties {

    /**
     * Target of every delegating method below. It is null after the no-argument constructor until
     * setCorePayload or the CorePayload constructor supplies one.
     */
    private CorePayload mCorePayload;
    /**
     * Three-valued: null means nothing has been set yet, and true or false is an explicit value.
     * dispose sets it to false, not back to null.
     */
    private Boolean mIsStartProposalTimer = null;
    private boolean mIsStartZoomChangeTimer;
    @Nullable
    private RideProposalContainer mSelectedProposalContainer;
    private Exception mApiError;
    private PriceBreakdownResponse mPriceBreakdownResponse;
    private boolean mPendingMapMove;
    private ProposalDeeplinkWrapper mProposalDeeplink;
    private boolean mIsRebook = false;
    private NonceDetails mNonceDetails;
    private ExpenseCodeEntryPayload mExpenseCodeEntryPayload;
    /**
     * Both zoom fields start with enum values, so their getters return null only if a setter was
     * given null.
     */
    private ProposalZoomType mProposalZoomType = ProposalZoomType.ORIGIN_DESTINATION;
    private MultiLegZoomType mMultiLegZoomType = MultiLegZoomType.LOCATION;
    @Nullable
    private Long mStationArrivalTimestamp = null;
    /**
     * Starts at NONE rather than null, so a fresh payload reports a defined loader mode.
     */
    private BookingFlowStepsLoaderMode mBookingFlowStepsLoaderMode = BookingFlowStepsLoaderMode.NONE;
    private boolean mProposalExpired;

    private boolean mPendingForAssignment = false;

    /**
     * Leaves mCorePayload null, so getAlertDialogPayload, getMapPadding, getPaymentViewPayload and
     * the padding setters throw NullPointerException until setCorePayload is called.
     */
    public ProposalStatePayload() {

    }

    /**
     * Shallow copy: every reference field, mCorePayload included, points at the same objects as
     * the source. A dialog or padding set through either payload is therefore seen by both. A new
     * field must be added here as well, or copies will lose it.
     */
    public ProposalStatePayload(ProposalStatePayload proposalStatePayload) {
        mCorePayload = proposalStatePayload.getCorePayload();
        mIsStartProposalTimer = proposalStatePayload.mIsStartProposalTimer;
        mIsStartZoomChangeTimer = proposalStatePayload.mIsStartZoomChangeTimer;
        mSelectedProposalContainer = proposalStatePayload.mSelectedProposalContainer;
        mApiError = proposalStatePayload.mApiError;
        mPriceBreakdownResponse = proposalStatePayload.mPriceBreakdownResponse;
        mPendingMapMove = proposalStatePayload.mPendingMapMove;
        mProposalDeeplink = proposalStatePayload.mProposalDeeplink;
        mIsRebook = proposalStatePayload.mIsRebook;
        mNonceDetails = proposalStatePayload.mNonceDetails;
        mExpenseCodeEntryPayload = proposalStatePayload.mExpenseCodeEntryPayload;
        mProposalZoomType = proposalStatePayload.mProposalZoomType;
        mMultiLegZoomType = proposalStatePayload.mMultiLegZoomType;
        mStationArrivalTimestamp = proposalStatePayload.mStationArrivalTimestamp;
        mBookingFlowStepsLoaderMode = proposalStatePayload.mBookingFlowStepsLoaderMode;
        mProposalExpired = proposalStatePayload.mProposalExpired;
        mPendingForAssignment = proposalStatePayload.mPendingForAssignment;
    }

    public ProposalStatePayload(CorePayload corePayload) {
        this.mCorePayload = corePayload;
    }

    /**
     * Excluded from Jackson handling because the value is stored on the core payload, not on this
     * object. It throws if no core payload is set.
     */
    @JsonIgnore
    @Override
    public AlertDialogPayload getAlertDialogPayload() {
        return mCorePayload.getAlertDialogPayload();
    }

    @JsonIgnore
    @Override
    public void setAlertDialogPayload(AlertDialogPayload alertDialogPayload) {
        mCorePayload.setAlertDialogPayload(alertDialogPayload);
    }

    public Exception getApiError() {
        return mApiError;
    }

    public BookingFlowStepsLoaderMode getBookingFlowStepsLoaderMode() {
        return mBookingFlowStepsLoaderMode;
    }

    @Override
    public CorePayload getCorePayload() {
        return mCorePayload;
    }

    public ExpenseCodeEntryPayload getExpenseCodeEntryPayload() {
        return mExpenseCodeEntryPayload;
    }

    /**
     * Reads the padding for one dimension from the core payload, which owns the per-dimension
     * padding values.
     */
    @JsonIgnore
    public int getMapPadding(DimensionType dimensionType) {
        return mCorePayload.getMapPadding(dimensionType);
    }

    public MultiLegZoomType getMultiLegZoomType() {
        return mMultiLegZoomType;
    }

    public NonceDetails getNonceDetails() {
        return mNonceDetails;
    }

    /**
     * Reaches the core payload through getCorePayload, so it has the same non-null precondition as
     * the other delegating methods.
     */
    @JsonIgnore
    @Override
    public PaymentViewPayload getPaymentViewPayload() {
        return getCorePayload().getPaymentViewPayload();
    }

    public PriceBreakdownResponse getPriceBreakdownResponse() {
        return mPriceBreakdownResponse;
    }

    public ProposalDeeplinkWrapper getProposalDeeplink() {
        return mProposalDeeplink;
    }

    public ProposalZoomType getProposalZoomType() {
        return mProposalZoomType;
    }

    public RideProposalContainer getSelectedProposalContainer() {
        return mSelectedProposalContainer;
    }

    @Nullable
    public Long getStationArrivalTimestamp() {
        return mStationArrivalTimestamp;
    }

    public boolean isPendingForAssignment() {
        return mPendingForAssignment;
    }

    public boolean isPendingMapMove() {
        return mPendingMapMove;
    }

    public boolean isProposalExpired() {
        return mProposalExpired;
    }

    public boolean isRebook() {
        return mIsRebook;
    }

    /**
     * May return null. Assigning the result to a primitive boolean then throws
     * NullPointerException.
     */
    public Boolean isStartProposalTimer() {
        return mIsStartProposalTimer;
    }

    public boolean isStartZoomChangeTimer() {
        return mIsStartZoomChangeTimer;
    }

    /**
     * Fluent setter: it returns this, so several fields can be set in one chained expression.
     */
    public ProposalStatePayload setApiError(Exception apiError) {
        this.mApiError = apiError;
        return this;
    }

    /**
     * Void, unlike most setters here, so a chain of calls has to end before it.
     */
    public void setBookingFlowStepsLoaderMode(BookingFlowStepsLoaderMode bookingFlowStepsLoaderMode) {
        this.mBookingFlowStepsLoaderMode = bookingFlowStepsLoaderMode;
    }

    /**
     * Replaces the object that all delegating methods write to. A copy made earlier keeps the
     * previous core payload.
     */
    public ProposalStatePayload setCorePayload(CorePayload corePayload) {
        this.mCorePayload = corePayload;
        return this;
    }

    public ProposalStatePayload setExpenseCodeEntryPayload(ExpenseCodeEntryPayload expenseCodeEntryPayload) {
        this.mExpenseCodeEntryPayload = expenseCodeEntryPayload;
        return this;
    }

    public ProposalStatePayload setIsRebook(boolean isRebook) {
        this.mIsRebook = isRebook;
        return this;
    }

    public ProposalStatePayload setIsStartProposalTimer(Boolean isStartProposalTimer) {
        this.mIsStartProposalTimer = isStartProposalTimer;
        return this;
    }

    /**
     * Writes through to the core payload. Every copy sharing that core payload sees the new
     * padding at once.
     */
    @JsonIgnore
    public ProposalStatePayload setMapPadding(DimensionType dimensionType, Integer padding) {
        mCorePayload.setMapPadding(dimensionType, padding);
        return this;
    }

    /**
     * Hands the whole map to the core payload in a single call. What happens to dimensions missing
     * from the map is decided by CorePayload.
     */
    @JsonIgnore
    public ProposalStatePayload setMapPaddings(Map<DimensionType, Integer> paddings) {
        mCorePayload.setMapPaddings(paddings);
        return this;
    }

    public ProposalStatePayload setMultiLegZoomType(MultiLegZoomType multiLegZoomType) {
        mMultiLegZoomType = multiLegZoomType;
        return this;
    }

    public ProposalStatePayload setNonceDetails(NonceDetails nonceDetails) {
        this.mNonceDetails = nonceDetails;
        return this;
    }

    public void setPendingForAssignment(boolean pendingForAssignment) {
        mPendingForAssignment = pendingForAssignment;
    }

    public ProposalStatePayload setPendingMapMove(boolean pendingMapMove) {
        this.mPendingMapMove = pendingMapMove;
        return this;
    }

    public void setPriceBreakdownResponse(PriceBreakdownResponse priceBreakdownResponse) {
        this.mPriceBreakdownResponse = priceBreakdownResponse;
    }

    public ProposalStatePayload setProposalDeeplink(ProposalDeeplinkWrapper proposalDeeplinkWrapper) {
        this.mProposalDeeplink = proposalDeeplinkWrapper;
        return this;
    }

    public void setProposalExpired(boolean proposalExpired) {
        this.mProposalExpired = proposalExpired;
    }

    public ProposalStatePayload setProposalZoomType(ProposalZoomType proposalZoomType) {
        this.mProposalZoomType = proposalZoomType;
        return this;
    }

    /**
     * Passing null clears the selection.
     */
    public ProposalStatePayload setSelectedProposalContainer(@Nullable RideProposalContainer selectedProposalContainer) {
        this.mSelectedProposalContainer = selectedProposalContainer;
        return this;
    }

    public ProposalStatePayload setStartZoomChangeTimer(boolean isStartZoomChangeTimer) {
        this.mIsStartZoomChangeTimer = isStartZoomChangeTimer;
        return this;
    }

    public void setStationArrivalTimestamp(@Nullable Long stationArrivalTimestamp) {
        this.mStationArrivalTimestamp = stationArrivalTimestamp;
    }

    /**
     * Concatenation calls toString on each field, so a null field prints as "null" instead of
     * throwing.
     */
    @NotNull
    @Override
    public String toString() {
        return "ProposalStatePayload{" +
                "mCorePayload=" + mCorePayload +
                ", mIsStartProposalTimer=" + mIsStartProposalTimer +
                ", mIsStartZoomChangeTimer=" + mIsStartZoomChangeTimer +
                ", mSelectedProposalContainer=" + mSelectedProposalContainer +
                ", mApiError=" + mApiError +
                ", mPriceBreakdownResponse=" + mPriceBreakdownResponse +
                ", mPendingMapMove=" + mPendingMapMove +
                ", mProposalDeeplink=" + mProposalDeeplink +
                ", mIsRebook=" + mIsRebook +
                ", mNonceDetails=" + mNonceDetails +
                ", mExpenseCodeEntryPayload=" + mExpenseCodeEntryPayload +
                ", mProposalZoomType=" + mProposalZoomType +
                ", mMultiLegZoomType=" + mMultiLegZoomType +
                ", mBookingFlowStepsLoaderMode=" + mBookingFlowStepsLoaderMode +
                ", mProposalExpired=" + mProposalExpired +
                ", mPendingForAssignment=" + mPendingForAssignment +
                '}';
    }

    /**
     * Clears the alert dialog and payment view on the core payload, when one is present, and sets
     * the map-move and proposal-timer flags to false. Fields such as the selected proposal, the
     * API error and the nonce are left unchanged.
     */
    @Override
    public void dispose() {
        // This null check lets dispose run on a payload built with the no-argument constructor,
        // where the delegating getters would throw.
        if (getCorePayload() != null) {
            getCorePayload().setAlertDialogPayload(null);
            getCorePayload().setPaymentViewPayload(null);
        }
        setPendingMapMove(false);
        setIsStartProposalTimer(false);
    }
}
