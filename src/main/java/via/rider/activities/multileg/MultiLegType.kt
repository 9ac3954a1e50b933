package via.rider.activities.multileg

import androidx.annotation.DrawableRes
import warwick.uni.R

/**
 * The kind of a leg in a multi-leg trip. [type] is the leg type string sent by the backend,
 * compared ignoring case; [imageId] is the icon drawn next to the leg.
 */
enum class MultiLegType(val type: String, @DrawableRes val imageId: Int) {
    VIA("via", R.drawable.ic_ds_car_rental_filled),
    WALKING("walking", R.drawable.ic_ds_pin_filled),
    BUS("bus", R.drawable.ic_ds_bus_filled),
    TRAIN("train", R.drawable.ic_ds_rail_filled),
    RAIL("rail", R.drawable.ic_ds_rail_filled),
    SUBWAY("subway", R.drawable.ic_ds_metro_filled),
    TRAM("tram", R.drawable.ic_ds_transit_filled),
    FERRY("ferry", R.drawable.ic_ds_ferry_filled),
    CABLE_CAR("cable_car", R.drawable.ic_ds_gondola_filled),
    PUBLIC_TRANSPORT("public_transport", R.drawable.ic_ds_transit_filled);

    /** True for every leg type that is neither a Via ride nor walking (see [isPt]). */
    val isPublicTransit: Boolean
        get() = isPt()

    companion object {
        /** Null for a null or unknown type string. */
        @JvmStatic
        fun fromType(type: String?): MultiLegType? = entries.firstOrNull { it.type.equals(type, ignoreCase = true) }

        /**
         * Maps a GTFS route type (0 tram, 1 subway, 2 rail, 3 bus, 4 ferry, 5-7 cable) to a leg
         * type; anything else is public transport.
         */
        @JvmStatic
        fun fromRouteType(routeType: Int?): MultiLegType =
            when (routeType) {
                0 -> TRAM
                1 -> SUBWAY
                2 -> RAIL
                3 -> BUS
                4 -> FERRY
                5, 6, 7 -> CABLE_CAR
                else -> PUBLIC_TRANSPORT
            }

        /** A numeric string is read as a GTFS route type, otherwise as a leg type name. */
        @JvmStatic
        fun fromRouteType(routeType: String?): MultiLegType =
            routeType?.toIntOrNull()?.let { fromRouteType(it) }
                ?: fromType(routeType)?.takeIf { it.isPt() }
                ?: PUBLIC_TRANSPORT
    }
}

fun MultiLegType.isViaType(): Boolean = this == MultiLegType.VIA

fun MultiLegType.isWalking(): Boolean = this == MultiLegType.WALKING

/** Every leg type that is neither a Via ride nor walking is public transport. */
fun MultiLegType.isPt(): Boolean = !isViaType() && !isWalking()

fun isViaMultiLegType(multiLegType: MultiLegType): Boolean = multiLegType.isViaType()

/** True for the leg types that make a trip multi-leg: public transport. */
fun isMultiLegType(multiLegType: MultiLegType): Boolean = multiLegType.isPt()
