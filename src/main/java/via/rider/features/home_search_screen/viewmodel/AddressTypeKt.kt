package via.rider.features.home_search_screen.viewmodel

import via.rider.model.AddressType

/**
 * Both plain and prescheduled dropoff count. A null receiver is neither.
 */
internal val AddressType?.isDropoff: Boolean
    get() = this == AddressType.DROPOFF || this == AddressType.PRESCHEDULED_DROPOFF

internal val AddressType?.isPickup: Boolean
    get() = this == AddressType.PICKUP

/** The call form of [isPickup] that most callers use. */
@JvmName("isPickupType")
internal fun AddressType?.isPickup(): Boolean = isPickup

/** The call form of [isDropoff] that most callers use. */
@JvmName("isDropoffType")
internal fun AddressType?.isDropoff(): Boolean = isDropoff
