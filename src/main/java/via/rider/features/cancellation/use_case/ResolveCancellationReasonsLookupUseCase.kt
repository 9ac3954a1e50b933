package via.rider.features.cancellation.use_case

/** The trip screens' name for [CancelReasonResolver]. */
typealias ResolveCancellationReasonsLookupUseCase = CancelReasonResolver
