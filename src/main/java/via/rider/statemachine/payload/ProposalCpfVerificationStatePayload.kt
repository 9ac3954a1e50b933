/*
 * Wraps the proposal state payload with an optional web verification state, serialized under the
 * JSON key webViewState, and also implements AlertDialogPayloadHolder.
 */
package via.rider.statemachine.payload

import com.fasterxml.jackson.annotation.JsonProperty

import via.rider.infra.frontend.entity.InfraWebVerificationState
import via.smvvm.payload.AlertDialogPayloadHolder

open class ProposalCpfVerificationStatePayload : ProposalStatePayload, AlertDialogPayloadHolder {

    @JsonProperty("webViewState")
    var webViewState: InfraWebVerificationState? = null

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    constructor()

    /**
     * Assigns the state and returns this same instance, so a caller can set it inline while
     * building or passing the payload on.
     */
    fun setWebVerificationState(infraWebViewState: InfraWebVerificationState): ProposalCpfVerificationStatePayload {
        webViewState = infraWebViewState
        return this
    }

    constructor(proposalStatePayload: ProposalStatePayload) : super(
        proposalStatePayload
    )
}
