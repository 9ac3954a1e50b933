/*
 * Models the loading, success and failure states of an MSP options list. Every state carries a
 * title and a whitelist type. Success adds an optional description and the list items; failure
 * adds an optional description and a message.
 */
package via.rider.features.msp.entities

import via.rider.frontend.entity.location.ManualSelectionWhitelistType

sealed interface MspListOptionsState {
    val title: String
    val type: ManualSelectionWhitelistType

    data class MspListOptionsStateLoading(
        override val title: String,
        override val type: ManualSelectionWhitelistType,
    ) : MspListOptionsState

    data class MspListOptionsStateSuccess(
        override val title: String,
        override val type: ManualSelectionWhitelistType,
        val description: String?,
        val mspOptions: List<MspListItem>,
    ) : MspListOptionsState

    data class MspListOptionsStateFailure(
        override val title: String,
        override val type: ManualSelectionWhitelistType,
        val description: String?,
        val message: String,
    ) : MspListOptionsState
}
