/*
 * Builds fixed sample models for trip-details previews: route steps, transit segments, one whole
 * TripLeg and three ride legs in different states. Each value is created once, when the object is
 * first used. Several strings are long enough to wrap or overflow, so they show how the layouts
 * handle long text.
 */
package via.rider.features.trip_details.model

import androidx.compose.ui.graphics.Color
import via.rider.activities.multileg.MultiLegType
import via.rider.features.proposal.model.LineColor
import via.rider.frontend.entity.ride.RideStatus

object TripDetailsPreviewData {

    /**
     * The start step pairs an address line with a clock-style time label.
     */
    val startStep = TripRouteStartItem(
        text = "Start at Melville Av/Hudson Dr.",
        timeLabel = "9:55"
    )

    val arrivalStep = TripRouteEndLegUIModel(
        text = "Arrive at your destination",
    )

    val pickupStep = TripRouteStopItem(
        primaryText = "Pickup At:",
        secondaryText = "That corner",
    )

    /**
     * Both texts run to several lines, so this step shows how long stop text lays out.
     */
    val walkStep = TripRouteStopItem(
        primaryText = "Walk to the pickup location and turn around three times, jump up and down, and then walk back to the pickup location",
        secondaryText = "You will then be escorted back to the pickup location, to walk so you can jump some more.",
    )

    /**
     * Holds repeated labels: Compose sits at 0 and 2, and Android at 1 and 4. The segments below
     * take subList views of this list, so subList(0, 1) gives [Compose] and subList(2, 4) gives
     * [Compose, Flutter].
     */
    val tags = listOf(
        TripLeg.Segment.Tag("Compose"),
        TripLeg.Segment.Tag("Android"),
        TripLeg.Segment.Tag("Compose"),
        TripLeg.Segment.Tag("Flutter"),
        TripLeg.Segment.Tag("Android"),
    )

    /**
     * The first segment fills waitStart and pickupWalk. The second leaves both to the constructor
     * defaults and puts free text rather than clock times in pickupTime and dropoffTime.
     */
    val proposals = listOf(
        TripLeg.Segment(
            text = "404",
            lineColor = LineColor(Color.Blue, Color.White),
            tags = tags.subList(0, 1),
            duration = "42 mins",
            pickupTime = "10:50",
            waitStart = "1 min",
            dropoffTime = "11:35",
            pickupWalk = "45 min",
        ),
        TripLeg.Segment(
            text = "444",
            lineColor = LineColor(Color.Green, Color.White),
            tags = tags.subList(2, 4),
            duration = "45 mins",
            pickupTime = "Later",
            dropoffTime = "Whatever",
        )
    )

    /**
     * The trip has no fares or banners and an empty googlePlaceID. legToSkeletonProposalsMap
     * receives the text of the BUS type's toString(), and isIntermodalTrip is true.
     */
    val tripDetails = TripLeg(
        id =  0,
        proposals = proposals,
        fares = emptyList(),
        banners = emptyList(),
        pickupAddress  = "Towards Kubernetes Avenue W",
        dropoffAddress = "Docker St 71",
        mapPreviewUrl = "Lincoln ave / 74st",
        legToSkeletonProposalsMap = MultiLegType.BUS.toString(),
        googlePlaceID = "",
        isIntermodalTrip = true,
    )

    /**
     * An accepted ride with hydrated times and the shared sample driver. isAccepted is passed as
     * false alongside RideStatus.ACCEPTED, and additional info is hidden while the ride is in
     * progress.
     */
    val acceptedRide = TripRouteLegItem2(
        imageId = MultiLegType.VIA.imageId,
        tripModelId = 1L,
        mode = MultiLegType.VIA.type,

        timeLabel1 = "Pickup ETA",
        isHydrated1 = true,

        primaryText1 = "Dropoff Label",
        secondaryText1 = "Dropoff ETA",
        additionalInfoText1 = "Dropoff Instructions",

        rideStatus = RideStatus.ACCEPTED,

        isLoadingDetails = false,
        isAccepted = false,

        isInAccessibleMode = true,
        accessibilityDescription = "Via ride. Pickup ETA. Dropoff at Dropoff Label",

        driverDetails = DriverDetailsSample.defaultDriver,
        showDriverDetails = true,
        isAdditionalInfoVisibleInProgress = false,
    )

    /**
     * A pending ride whose time is not hydrated and is shown as a time window. No driverDetails or
     * accessibilityDescription is passed, although showDriverDetails is true. It adds a
     * walking-information message and keeps additional info visible while in progress.
     */
    val pendingRide = TripRouteLegItem2(
        imageId = MultiLegType.VIA.imageId,
        tripModelId = 1L,
        mode = MultiLegType.VIA.type,

        timeLabel1 = "11:45-12:00",

        isHydrated1 = false,
        primaryText1 = "Dropoff at Long Address At 12 Street after 14 Street To See the overflow Avenue",
        secondaryText1 = "03:22 PM",
        additionalInfoText1 = "Pickup from from 12 Sample Crescent #34 ",
        isAdditionalInfoVisibleInProgress = true,
        isLoadingDetails = false,
        isAccepted = false,
        showDriverDetails = true,

        isInAccessibleMode = true,

        walkingInformationText = "Your ride details will appear here close to pickup time",

        rideStatus = RideStatus.PENDING
    )

    /**
     * Uses tripModelId 2, where the other two rides share 1. It builds the driver with copy() of
     * the shared sample, so only driverName changes and the vehicle and phone fields stay as they
     * were.
     */
    val acceptedRideWithDriver = TripRouteLegItem2(
        imageId = MultiLegType.VIA.imageId,
        tripModelId = 2L,
        mode = MultiLegType.VIA.type,

        timeLabel1 = "A very long Pickup ETA Says 21 Minutes from Now",
        isHydrated1 = true,

        primaryText1 = "Docker St 71, at the corner of Kubernetes Ave, opposite to Something St",
        secondaryText1 = "A very long Dropoff ETA Says 70 Minutes from Now",
        additionalInfoText1 = "Dropoff around the corner, at the corner of Kubernetes Ave, opposite to Something St",

        driverDetails = DriverDetailsSample.defaultDriver.copy(
            driverName = "Sam Rivers the best driver ever did you see his turns?? wow"
        ),
        showDriverDetails = true,
        isAdditionalInfoVisibleInProgress = false,
        isLoadingDetails = false,
        isAccepted = false,

        rideStatus = RideStatus.ACCEPTED,

        isInAccessibleMode = true,
        accessibilityDescription = "Via ride. A very long Pickup ETA Says 21 Minutes from Now. Dropoff at Docker St 71, at the corner of Kubernetes Ave, opposite to Something St"
    )
}
