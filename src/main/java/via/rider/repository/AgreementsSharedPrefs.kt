/*
 * Persists a list of agreement UI data as one Gson JSON string in a dedicated preferences file and
 * reads it back through a single shared instance.
 */
package via.rider.repository

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlin.jvm.JvmStatic
import via.rider.frontend.entity.rider.configurations.AgreementDetailsUiData
import via.rider.infra.repository.BaseRepository

/**
 * Data source for agreements data.
 */

class AgreementsSharedPrefs private constructor(context: Context) :
    BaseRepository(context, PREFS) {

    val agreementsData: List<AgreementDetailsUiData>?
        get() {
            // The anonymous TypeToken keeps the generic element type, so Gson builds
            // AgreementDetailsUiData objects rather than maps.
            val token = object : TypeToken<List<AgreementDetailsUiData?>?>() {}.type
            val json = getString(AGREEMENTS_DATA, null)
            // When nothing is stored, json is null and Gson returns null, so callers must handle a
            // null list.
            return Gson().fromJson(json, token)
        }

    fun setAgreementsData(data: List<AgreementDetailsUiData>) {
        setString(AGREEMENTS_DATA, Gson().toJson(data))
    }

    companion object {
        const val PREFS: String = "via.rider.repository.AGREEMENTS_PREFS"
        const val AGREEMENTS_DATA: String = "via.rider.repository.AGREEMENTS_DATA"

        @Volatile
        private var INSTANCE: AgreementsSharedPrefs? = null
        @JvmStatic
        fun getInstance(context: Context): AgreementsSharedPrefs =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: AgreementsSharedPrefs(context)
                    .also { INSTANCE = it }
            }
    }

}
