package via.rider.features.splash.usecase

/**
 * Shared base for sub-service flows used by splash.
 */
sealed class SubServiceFlowBase(
    val subServiceFlowType: SubServiceFlowType = SubServiceFlowType.None,
)
