/*
 * Turns a SearchQuery's scalar filters into a map with snake_case keys, adding an entry only for
 * each non-null field; the lists and display types are left out.
 */
package via.rider.frontend.request.poi.query

internal object SearchQueryConverter {

    fun convert(request: SearchQuery): Map<String, Any> {
        return buildMap<String, Any> {
            request.projection?.let {
                put("projection", it)
            }

            request.locale?.let {
                put("locale", it)
            }

            request.minItemsForGeoClustering?.let {
                put("minimal_items_for_geo_clustering", it)
            }

            request.bbox?.let {
                put("bbox", it)
            }

            request.pageSize?.let {
                put("page_size", it)
            }

            request.pageNumber?.let {
                put("page_number", it)
            }

            request.objectSubserviceMatchMethod?.let {
                put("object_subservice_match_method", it)
            }

            request.hubType?.let {
                put("hub_type", it)
            }

            // This key is absent for all map requests and for search requests that have a
            // non-empty term.
            request.isSuggestedInSearch?.let {
                put("is_suggested_in_search", it)
            }

            // One point value fills two keys and also switches on both polygon filters with the
            // fixed value app_polygons; without a point, none of these four keys appear.
            request.sortByDistanceFromPoint?.let {
                put("sort_by_distance_from_point", it)
                put("relevant_point_for_include_polygons", it)
                put("include_only_inside_allowed_polygons", "app_polygons")
                put("include_only_outside_blocked_polygons", "app_polygons")
            }
        }
    }
}
