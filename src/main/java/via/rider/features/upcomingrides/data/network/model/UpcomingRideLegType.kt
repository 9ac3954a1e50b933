package via.rider.features.upcomingrides.data.network.model

/** The type of a journey leg as the rides API names it. */
enum class UpcomingRideLegType(val type: String) {
    Via("via"),
    Walk("walk"),
    Bus("bus"),
    Rail("rail"),
    Subway("subway"),
    Tram("tram"),
    Ferry("ferry"),
    Transit("transit");

    companion object {
        /** True for a public-transport leg type; Via rides and walking are not transport here. */
        @JvmStatic
        fun isTransportType(type: String?): Boolean =
            entries.any { it != Via && it != Walk && it.type.equals(type, ignoreCase = true) }
    }
}
