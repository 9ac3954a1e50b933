package via.rider.features.splash.usecase

/**
 * Sub-service flow carrying a [SubServiceFlowType], [SubServiceFlowType.None] by default.
 */
class DefaultSubServiceFlow(
    subServiceFlowType: SubServiceFlowType = SubServiceFlowType.None,
) : SubServiceFlowBase(subServiceFlowType)
