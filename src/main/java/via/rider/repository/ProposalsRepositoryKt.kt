package via.rider.repository

import via.rider.model.AddressEntity

/**
 * Empty strings are skipped like null, but defaultAddress is returned as it is, even when null or
 * empty.
 */
object ProposalsRepositoryKt {

    /**
     * The first non-empty of the full, proposal and short address, else the default address.
     */
    val AddressEntity.nonEmptyAddress: String?
        get() =
            if (!fullAddress.isNullOrEmpty()) fullAddress
            else if (!proposalAddress.isNullOrEmpty()) proposalAddress
            else if (!shortAddress.isNullOrEmpty()) shortAddress
            else defaultAddress
}
