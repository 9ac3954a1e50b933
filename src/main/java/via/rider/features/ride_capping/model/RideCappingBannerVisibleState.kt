package via.rider.features.ride_capping.model

/** The banner screens' name for [RideCappingBannerStateVisible]. */
typealias RideCappingBannerVisibleState = RideCappingBannerStateVisible
