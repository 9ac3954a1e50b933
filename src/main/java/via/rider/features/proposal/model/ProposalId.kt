/*
 * Identifies a proposal by UUID, by numeric id or by both, and carries that pair through Android
 * parcels.
 */
package via.rider.features.proposal.model

import android.os.Parcel
import android.os.Parcelable
import via.rider.frontend.entity.ride.RideProposal

data class ProposalId(
    val proposalUuid: String?,
    val proposalId: Long?,
) : Parcelable {
    /**
     * Falls back to the numeric id as text when there is no UUID; for example, (null, 42) gives
     * "42", and both null gives null.
     */
    val resolvedUuid: String? = proposalUuid ?: proposalId?.toString()
    val proposalIdText: String? = proposalId?.toString()

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readValue(Long::class.java.classLoader) as? Long,
    )

    /**
     * Both fields must equal the proposal's fields, nulls included. A null proposal matches only
     * when both fields are null.
     */
    fun matches(proposal: RideProposal?): Boolean {
        return proposal?.proposalUUID == proposalUuid && proposal?.proposalId == proposalId
    }

    /**
     * Writes in the same order the parcel constructor reads: first the UUID string, then the id as
     * a nullable boxed value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(proposalUuid)
        parcel.writeValue(proposalId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ProposalId> {
        override fun createFromParcel(parcel: Parcel): ProposalId = ProposalId(parcel)

        override fun newArray(size: Int): Array<ProposalId?> = arrayOfNulls(size)
    }
}
