/*
 * Keeps one response object in encrypted shared preferences under responseKey and exposes it as a
 * StateFlow. Subclasses supply the class used to read it back. A preferences listener re-reads the
 * stored value whenever that key changes, so each write through the response setter reaches the
 * flow's collectors.
 */
package via.rider.repository

import android.content.Context
import android.content.SharedPreferences

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

abstract class PersistentResponseRepository<Response>(context: Context, prefsName: String, private val responseKey: String) :
    BaseEncryptedRepository(context, prefsName){

    abstract fun getResponseClass(): Class<Response>

    override fun initSharedPreferences(
        context: Context,
        prefName: String
    ): SharedPreferences {
        return initEncryptedPreferences(context, prefName)
    }

    private val _responseFlow: MutableStateFlow<Response?>
    val responseFlow: StateFlow<Response?>

    init {
        registerListener { _, key ->
            if (key == responseKey){
                _responseFlow.value = response
            }
        }

        // The flow starts from whatever is already stored, so collectors get the persisted
        // response before any new write.
        _responseFlow = MutableStateFlow(response)
        responseFlow = _responseFlow
    }

    /**
     * The getter has no cache: each access reads and deserializes the stored object again.
     */
    open var response: Response?
        get() = getObject(responseKey, getResponseClass())
        set(value) {
            saveObject(responseKey, value)
        }

    open fun isResponseExpired(): Boolean {
        return false
    }

    fun reset() {
        this.drop()
    }
}
