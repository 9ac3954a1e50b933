/*
 * Carries idle-state data through the state machine: a CorePayload for bottom sheet, map padding,
 * dialog and payment data, plus zone status, out-of-zone text, a whitelist response, a proposal
 * deeplink and two flags. The sheet, padding, dialog and payment accessors all delegate to the
 * core payload. dispose clears the dialog, payment, whitelist and flag values, while zone data,
 * the deeplink and core layout data persist. Equality and hashing cover the core payload, the zone
 * flag, the out-of-zone text, the whitelist response and the deeplink.
 */
package via.rider.statemachine.payload;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;
import java.util.Objects;

import via.rider.frontend.response.ManualSelectionWhitelistsResponse;
import via.rider.infra.logging.ViaLogger;
import via.rider.interfaces.CorePayloadProvider;
import via.rider.interfaces.PaymentViewPayloadProvider;
import via.rider.model.EmptyModel;
import via.rider.model.ProposalDeeplinkWrapper;
import via.smvvm.dimensions.DimensionType;
import via.smvvm.payload.AlertDialogPayload;
import via.smvvm.payload.AlertDialogPayloadHolder;
import via.statemachine.interfaces.IPayloadWithDisposableProperties;

public class IdleStatePayload implements Cloneable, PaymentViewPayloadProvider, CorePayloadProvider, IPayloadWithDisposableProperties, AlertDialogPayloadHolder {
    private static final ViaLogger LOGGER = ViaLogger.getLogger(IdleStatePayload.class);
    /**
     * Held by reference: the CorePayload constructor and setCorePayload store the given object, so
     * every holder of it sees the same changes.
     */
    private CorePayload mCorePayload;
    private String outOfZoneText;
    /**
     * Defaults to true, so a new payload counts as in zone until setInZone(false) is called.
     */
    private boolean isInZone = true;
    private boolean isActivePersonaChanged = false;
    private EmptyModel mManualSelectionInactiveDialogDetails;
    private ManualSelectionWhitelistsResponse mWhitelistResponse;

    private ProposalDeeplinkWrapper mProposalDeeplink;
    /**
     * Names the property for Jackson, because the shouldRefreshFavorites() getter does not follow
     * the getX or isX pattern that Jackson detects.
     */
    @JsonProperty("shouldRefreshFavorites")
    private boolean shouldRefreshFavorites;

    /**
     * Creates its own CorePayload so the delegating accessors work from the start.
     */
    public IdleStatePayload() {
        mCorePayload = new CorePayload();
    }

    public IdleStatePayload(CorePayload corePayload) {
        mCorePayload = corePayload;
    }

    /**
     * Clears the dialog, the payment view, the whitelist response and both flags. Bottom sheet
     * state, paddings, zone data and the deeplink are kept. The null check lets dispose run on a
     * payload whose core was set to null.
     */
    @Override
    public void dispose() {
        if (getCorePayload() != null) {
            getCorePayload().setAlertDialogPayload(null);
            getCorePayload().setPaymentViewPayload(null);
        }
        mWhitelistResponse = null;
        isActivePersonaChanged = false;
        shouldRefreshFavorites = false;
    }

    /**
     * The persona-changed and refresh flags are not compared, so payloads that differ only in
     * those flags are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        IdleStatePayload that = (IdleStatePayload) o;
        return isInZone == that.isInZone &&
                Objects.equals(mCorePayload, that.mCorePayload) &&
                Objects.equals(outOfZoneText, that.outOfZoneText) &&
                Objects.equals(mWhitelistResponse , that.mWhitelistResponse)&&
                Objects.equals(mProposalDeeplink, that.mProposalDeeplink);
    }

    /**
     * JsonIgnore on the delegating getters stops Jackson from writing core payload data again as
     * top-level properties.
     */
    @Override
    @JsonIgnore
    public AlertDialogPayload getAlertDialogPayload() {
        return getCorePayload().getAlertDialogPayload();
    }

    @JsonIgnore
    public int getBottomSheetState() {
        return getCorePayload().getBottomSheetState();
    }

    @Override
    public CorePayload getCorePayload() {
        return mCorePayload;
    }

    public EmptyModel getManualSelectionInactiveDialogDetails() {
        return null;
    }

    @JsonIgnore
    public int getMapPadding(DimensionType dimensionType) {
        return mCorePayload.getMapPadding(dimensionType);
    }

    public String getOutOfZoneText() {
        return outOfZoneText;
    }

    @Override
    @JsonIgnore
    public PaymentViewPayload getPaymentViewPayload() {
        return getCorePayload().getPaymentViewPayload();
    }

    public ProposalDeeplinkWrapper getProposalDeeplink() {
        return mProposalDeeplink;
    }

    public ManualSelectionWhitelistsResponse getWhitelistResponsePayload() {
        return mWhitelistResponse;
    }

    /**
     * Covers the same fields that equals compares, so equal payloads get equal hash codes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(
                mCorePayload,
                outOfZoneText,
                isInZone,
                null,
                mWhitelistResponse,
                mProposalDeeplink
        );
    }

    public boolean isActivePersonaChanged() {
        return isActivePersonaChanged;
    }

    public IdleStatePayload setActivePersonaChanged(boolean activePersonaChanged) {
        isActivePersonaChanged = activePersonaChanged;
        return this;
    }

    @JsonIgnore
    public boolean isBottomSheetCollapsed() {
        return getCorePayload().isBottomSheetCollapsed();
    }

    @JsonIgnore
    public boolean isBottomSheetDragging() {
        return getCorePayload().isBottomSheetDragging();
    }

    @JsonIgnore
    public boolean isBottomSheetExpanded() {
        return getCorePayload().isBottomSheetExpanded();
    }

    public boolean isInZone() {
        return isInZone;
    }

    public IdleStatePayload setInZone(boolean inZone) {
        this.isInZone = inZone;
        return this;
    }

    @Override
    public void setAlertDialogPayload(AlertDialogPayload payload) {
        getCorePayload().setAlertDialogPayload(payload);
    }

    /**
     * Stored in the core payload, so anyone sharing that CorePayload sees the new state.
     */
    public void setBottomSheetState(int bottomSheetState) {
        getCorePayload().setBottomSheetState(bottomSheetState);
    }

    /**
     * Replaces the reference outright; sheet state and paddings from the old core are not carried
     * over.
     */
    public void setCorePayload(CorePayload corePayload) {
        mCorePayload = corePayload;
    }

    public void setManualSelectionInactiveDialogDetails(EmptyModel manualSelectionInactiveDialogDetails) {}

    /**
     * adds a new padding
     *
     */
    public IdleStatePayload setMapPadding(DimensionType dimensionType, Integer padding) {
        // Writes into mCorePayload, so the padding is visible both through getMapPadding and
        // through the core payload's map.
        mCorePayload.setMapPadding(dimensionType, padding);
        return this;
    }

    /**
     * Adds new paddings
     */
    public IdleStatePayload setMapPaddings(Map<DimensionType, Integer> paddings) {
        mCorePayload.setMapPaddings(paddings);
        return this;
    }

    public IdleStatePayload setOutOfZoneText(String outOfZoneText) {
        this.outOfZoneText = outOfZoneText;
        return this;
    }

    public IdleStatePayload setProposalDeeplink(ProposalDeeplinkWrapper deeplink) {
        this.mProposalDeeplink = deeplink;
        return this;
    }

    /**
     * dispose resets this to false, as it does the persona-changed flag.
     */
    public void setShouldRefreshFavorites(boolean shouldRefreshFavorites) {
        this.shouldRefreshFavorites = shouldRefreshFavorites;
    }

    public void setWhitelistResponse(ManualSelectionWhitelistsResponse whitelistResponse) {
        this.mWhitelistResponse = whitelistResponse;
    }

    public boolean shouldRefreshFavorites() {
        return shouldRefreshFavorites;
    }

    @Override
    public String toString() {
        return "IdleStatePayload{" +
                "mCorePayload=" + mCorePayload +
                ", outOfZoneText='" + outOfZoneText + '\'' +
                ", isInZone=" + isInZone +
                ", mManualSelectionInactiveDialogDetails=" + null +
                ", mWhitelistResponse=" + mWhitelistResponse +
                ", mProposalDeeplink=" + mProposalDeeplink +
                '}';
    }
}
