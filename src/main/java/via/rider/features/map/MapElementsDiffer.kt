/*
 * Compares two element containers by id. Ids only in the new set count as added, ids only in the
 * old set count as removed, and shared ids count as updated when the models differ.
 */
package via.rider.features.map

object MapElementsDiffer {
    fun diff(newModels: MapElementsModelsContainer, oldModels: MapElementsModelsContainer): MapElementsDiff {
        // associateBy keeps the last element for each id, so with duplicate ids only the last one
        // takes part.
        val newIds = newModels.models.associateBy { it.id }.keys
        val oldIds = oldModels.models.associateBy { it.id }.keys

        val addedIds = newIds - oldIds
        val added = MapElementsModelsContainer(addedIds.mapNotNull { newModels.models.associateBy { it.id }[it] })

        val updatedIds = newIds intersect oldIds
        val updated = MapElementsModelsContainer(updatedIds.mapNotNull { id ->
            val newModel = newModels.models.associateBy { it.id }[id]
            val oldModel = oldModels.models.associateBy { it.id }[id]
            // Uses equals, which for data-class elements compares field by field, so an identical
            // resend is not reported.
            if (newModel != oldModel) newModel else null
        })

        val removedIds = oldIds - newIds
        val removed = MapElementsModelsContainer(removedIds.mapNotNull { oldModels.models.associateBy { it.id }[it] })

        return MapElementsDiff(added, removed, updated)
    }
}
