package via.rider.features.poi.analytics

/**
 * A POI view is reported once the rendered POI is the selected one and it was not reported before.
 */
fun shouldReportPoiView(
    renderedPoiUuid: String?,
    selectedPoiUuid: String?,
    lastReportedPoiUuid: String?
): Boolean = renderedPoiUuid != null &&
    renderedPoiUuid == selectedPoiUuid &&
    renderedPoiUuid != lastReportedPoiUuid
