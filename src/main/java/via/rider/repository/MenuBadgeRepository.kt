package via.rider.repository

import android.content.Context

import via.rider.infra.repository.BaseRepository

/**
 * Repository for managing menu badge data.
 * Provides persistent storage for menu item badge values.
 */
class MenuBadgeRepository private constructor(context: Context) : BaseRepository(
    context, PREFS) {

    /**
     * In-memory cache, where null means the value has not been read from preferences yet.
     */
    private var prescheduledRidesCount: Int? = null

    //region Pre-Scheduled Rides
    /**
     * Gets the count of pre-scheduled rides.
     * @return The number of pre-scheduled rides (0 if not set)
     */
    fun getPrescheduledRidesCount(): Int {
        if (this.prescheduledRidesCount == null) {
            this.prescheduledRidesCount =
                getInt(PRESCHEDULED_RIDES_COUNT, 0)
        }
        // The value is non-null after the load above. The 0 fallback only guards the nullable
        // type.
        return if (this.prescheduledRidesCount != null) this.prescheduledRidesCount!! else 0
    }

    /**
     * Sets the count of pre-scheduled rides.
     * @param count The number of pre-scheduled rides to store
     */
    fun setPrescheduledRidesCount(count: Int) {
        // The cache and the stored value change together, so later reads skip preferences.
        this.prescheduledRidesCount = count
        setInt(PRESCHEDULED_RIDES_COUNT, count)
    }
    //endregion

    companion object {
        const val PREFS = "via.rider.repository.AGREEMENTS_PREFS"
        const val PRESCHEDULED_RIDES_COUNT = "via.rider.repository.PRESCHEDULED_RIDES_COUNT"

        @Volatile
        private var INSTANCE: MenuBadgeRepository? = null

        @JvmStatic
        fun getInstance(context: Context): MenuBadgeRepository {
            // Double-checked locking, where @Volatile makes the published instance visible to all
            // threads. Only the first context passed is ever used.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: MenuBadgeRepository(context).also {
                    INSTANCE = it
                }
            }
        }
    }
}
