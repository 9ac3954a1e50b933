package via.rider.managers

import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import via.rider.frontend.entity.rider.PlusOneType
import via.rider.frontend.entity.rider.PlusOneTypesWrapper

/**
 * The passengers chosen for the next booking. With plus-one types on, it keeps the master list of
 * passenger and luggage types with their counts; otherwise just a passenger count (the legacy
 * form). The count is published once known, and [isPassengersCountReady] turns true then.
 */
class ConcessionPlusOneResponseManager private constructor() {

    /**
     * The passenger and luggage types with their current counts; null until saved.
     */
    @Volatile
    var masterPlusOneTypesWrapper: PlusOneTypesWrapper? = null

    private val passengersCount = MutableLiveData<Int>()
    private val passengersCountReady = MutableLiveData(false)

    fun getPassengersCountLiveData(): LiveData<Int> = passengersCount

    fun isPassengersCountReady(): LiveData<Boolean> = passengersCountReady

    /**
     * The legacy form: only how many passengers ride.
     */
    fun saveLegacyPassengerCount(passengerCount: Int) {
        masterPlusOneTypesWrapper = null
        publish(passengerCount)
    }

    /**
     * The plus-one form: the passenger and luggage types with their counts. The published count is
     * the sum of the passenger counts.
     */
    fun savePlusOnePassengers(passengerCounts: List<PlusOneType>, luggageCounts: List<PlusOneType>) {
        masterPlusOneTypesWrapper = PlusOneTypesWrapper(passengerCounts, luggageCounts)
        publish(passengerCounts.sumOf { it.currentPassengersCount ?: 0 })
    }

    /**
     * Forgets the selection; the count is not ready until the next save.
     */
    fun reset() {
        masterPlusOneTypesWrapper = null
        set(passengersCountReady, false)
        set(passengersCount, null)
    }

    private fun publish(count: Int) {
        set(passengersCount, count)
        set(passengersCountReady, true)
    }

    private fun <T> set(liveData: MutableLiveData<T>, value: T?) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.value = value
        } else {
            liveData.postValue(value)
        }
    }

    companion object {
        @Volatile
        private var INSTANCE: ConcessionPlusOneResponseManager? = null

        @JvmStatic
        fun getInstance(): ConcessionPlusOneResponseManager =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: ConcessionPlusOneResponseManager().also { INSTANCE = it }
            }

        /**
         * The same single instance; the context is not needed.
         */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun getInstance(context: Context?): ConcessionPlusOneResponseManager = getInstance()
    }
}
