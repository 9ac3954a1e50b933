package via.rider.uimodel

/**
 * What the line-details screen asks for: the line, and the values the stops-in-line request
 * carries as departure timestamp ([stopId]) and stop sequence ([time]).
 */
data class LineInfoQuery(
    val lineId: String?,
    val stopId: Long?,
    val time: Int?,
)
