/*
 * Holds one row of the route timeline and exposes it through the leg-type and leg-status
 * interfaces that RouteOrdinals and other callers filter on. Both interface properties are
 * computed from the stored fields on each read, so a copy() with a new mode or rideStatus changes
 * them too.
 */
package via.rider.features.trip_details.model

import androidx.annotation.DrawableRes
import via.rider.activities.multileg.MultiLegType
import via.rider.activities.multileg.MultilegLegInfo
import via.rider.features.intermodal.model.LegStatusProvider
import via.rider.features.intermodal.model.MultiLegTypeProvider
import via.rider.frontend.entity.location.ViaLatLng
import via.rider.frontend.entity.ride.RideStatus
import via.rider.frontend.request.LegsDetailsFlowType

/**
 * A ride or transit leg of the route timeline. [mode] is the leg type string (see
 * [MultiLegType.type]); the numbered texts are the leg's first row.
 */
data class TripRouteLegItem2(
    @DrawableRes val imageId: Int,
    val tripModelId: Long,
    val mode: String?,
    val timeLabel1: String? = null,
    val isHydrated1: Boolean = false,
    val primaryText1: String? = null,
    val secondaryText1: String? = null,
    val additionalInfoText1: String? = null,
    val isAdditionalInfoVisibleInProgress: Boolean = false,
    val rideStatus: RideStatus? = null,
    val isLoadingDetails: Boolean = false,
    val isAccepted: Boolean = false,
    val isInAccessibleMode: Boolean = false,
    val accessibilityDescription: String? = null,
    val driverDetails: DriverDetailsUiModel? = null,
    val showDriverDetails: Boolean = false,
    val walkingInformationText: String? = null,
    val flowType: LegsDetailsFlowType? = null,
    val location: ViaLatLng? = null,
    val legDetails: MultilegLegInfo? = null,
) : MultiLegTypeProvider, LegStatusProvider {

    /**
     * Parsed from mode on every access. A mode that MultiLegType.fromType does not recognise gives
     * null, and RouteOrdinals then leaves the row out of its transport-leg counts.
     */
    override val multiLegType: MultiLegType?
        get() = MultiLegType.fromType(mode)

    /**
     * RouteOrdinals treats the row as current until this becomes FINISHED.
     */
    override val legStatus: RideStatus?
        get() = rideStatus

    /**
     * True only when mode parses to VIA.
     */
    fun isViaLeg(): Boolean = multiLegType == MultiLegType.VIA

    fun getLegInfo(): MultilegLegInfo? = legDetails
}
