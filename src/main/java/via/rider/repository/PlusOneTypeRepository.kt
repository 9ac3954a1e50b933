package via.rider.repository

import android.content.Context
import via.rider.infra.repository.BaseRepository

/**
 * The counts the rider chose per passenger or luggage type (by type id) on the last booking, so
 * the next booking starts from them.
 */
class PlusOneTypeRepository(context: Context) : BaseRepository(context, PREFS) {

    fun getCount(typeId: Long): Int = getInt(KEY_PREFIX + typeId, 0)

    fun setCount(typeId: Long, count: Int) {
        setInt(KEY_PREFIX + typeId, count)
    }

    fun getCounts(typeIds: Collection<Long>): Map<Long, Int> = typeIds.associateWith { getCount(it) }

    fun saveCounts(counts: Map<Long, Int>) {
        counts.forEach { (typeId, count) -> setCount(typeId, count) }
    }

    fun clear(typeIds: Collection<Long>) {
        typeIds.forEach { remove(KEY_PREFIX + it) }
    }

    companion object {
        const val PREFS = "via.rider.repository.PLUS_ONE_TYPES_PREFS"
        private const val KEY_PREFIX = "via.rider.repository.PLUS_ONE_TYPE_COUNT_"
    }
}
