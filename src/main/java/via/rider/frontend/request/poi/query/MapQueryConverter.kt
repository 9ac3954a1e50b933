/*
 * Flattens a MapQuery into a map with snake_case keys, skipping each null field so an absent
 * filter adds no entry.
 */
package via.rider.frontend.request.poi.query

internal object MapQueryConverter {

    fun convert(request: MapQuery): Map<String, Any> {
        return buildMap<String, Any> {
            request.projection?.let {
                put("projection", it)
            }

            request.locale?.let {
                put("locale", it)
            }

            request.bbox?.let {
                put("bbox", it)
            }

            request.objectPOIsUUID?.let {
                put("object_uuids", it)
            }

            // Only null drops this key; false is still sent.
            request.includeRelatedGeoObject?.let {
                put("include_related_geo_objects", it)
            }
        }
    }
}
