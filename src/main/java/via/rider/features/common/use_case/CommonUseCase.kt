package via.rider.features.common.use_case

/**
 * The name the zoom-button module gives the generic-points camera update.
 */
class CommonUseCase : GetGenericPointsCameraUpdateUseCase()
