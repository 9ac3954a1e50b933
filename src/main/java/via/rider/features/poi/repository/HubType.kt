package via.rider.features.poi.repository

/**
 * Whether a public-transport POI is a hub (a station several lines meet at), with the name the
 * server uses for it.
 */
enum class HubType(val serverName: String) {
    HUB("hub"),
    NOT_HUB("not_hub");

    companion object {
        @JvmStatic
        fun fromServerName(serverName: String?): HubType? = entries.firstOrNull { it.serverName == serverName }
    }
}
