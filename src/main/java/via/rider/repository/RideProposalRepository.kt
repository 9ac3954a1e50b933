package via.rider.repository

import android.content.Context

/**
 * The proposal the rider is booking (its uuid), kept in encrypted preferences until the booking
 * ends (accepted, cancelled or aborted).
 */
class RideProposalRepository(context: Context) : BaseEncryptedRepository(context, PREFS) {

    override fun initSharedPreferences(context: Context, prefName: String) =
        initEncryptedPreferences(context, prefName)

    fun getProposalUuid(): String? = getString(PROPOSAL_UUID, null)

    fun save(proposalUuid: String?) {
        setString(PROPOSAL_UUID, proposalUuid)
    }

    /**
     * Forgets the stored proposal.
     */
    override fun drop() {
        remove(PROPOSAL_UUID)
    }

    companion object {
        const val PREFS = "via.rider.repository.RIDE_PROPOSAL_PREFS"
        const val PROPOSAL_UUID = "via.rider.repository.RIDE_PROPOSAL_UUID"
    }
}
