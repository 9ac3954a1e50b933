package via.rider.viewmodel.mapactivity

/**
 * The origin/destination selection store under the name its older callers use; the same object as
 * [LocationSelectionManager].
 */
typealias OriginDestinationUserSelectionRepository = LocationSelectionManager
