package via.rider.features.cancellation

import java.io.Serializable

/** A reason the rider picked: its id, and the text sent with the cancellation. */
data class CancellationReasonModel(
    val reasonId: String,
    val reasonText: String,
) : Serializable

/** The cancellation dialogs' name for a picked reason. */
typealias CancelReason = CancellationReasonModel
