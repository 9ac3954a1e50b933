/*
 * Builds a map that always requires active places that are POIs, and adds a sub-service filter
 * only for non-blank input.
 */
package via.rider.frontend.request.poi.query

internal object SubServiceQueryConverter {

    fun convert(subServiceType: String?): Map<String, Any> {
        return buildMap<String, Any> {
            put("is_active", true)
            put("place.is_active", true)
            put("place.is_poi", true)

            subServiceType?.takeIf { it.isNotBlank() }?.let { put("place.sub_service", it) }
        }
    }
}
