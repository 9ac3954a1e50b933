/*
 * Maps an AddressType to analytics strings: a bar tag and a short name for pickup and dropoff,
 * with any other value giving "N/A".
 */
package via.rider.model

fun AddressType.addressBarTag():String{
    return when(this){
        AddressType.PICKUP -> "pickup_address_bar"
        AddressType.DROPOFF -> "dropoff_address_bar"
        else -> "N/A"

    }
}

fun AddressType.addressTypeName():String{
    return when(this){
        AddressType.PICKUP -> "pickup"
        AddressType.DROPOFF -> "dropoff"
        else -> "N/A"

    }
}
