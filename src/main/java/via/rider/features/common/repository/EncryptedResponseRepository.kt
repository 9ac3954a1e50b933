package via.rider.features.common.repository

import android.content.Context
import android.content.SharedPreferences
import via.rider.repository.BaseEncryptedRepository

/**
 * Generic repository for saving and retrieving server responses.
 * Provides a common implementation for encrypted storage of any type of server response.
 * 
 * @param Response type of response object to store
 * @param context An instance of [Context] needed for initializing [SharedPreferences]
 * @param prefsName Name of the shared preferences file
 * @param responseKey Key used to store the response object
 */
abstract class EncryptedResponseRepository<Response>(
    context: Context,
    prefsName: String,
    private val responseKey: String
) : BaseEncryptedRepository(context, prefsName) {
    
    /**
     * Returns the class type of the response
     */
    abstract fun getResponseClass(): Class<Response>
    
    /**
     * Storage for every subclass goes through initEncryptedPreferences instead of plain
     * preferences.
     */
    override fun initSharedPreferences(context: Context, prefName: String): SharedPreferences {
        return initEncryptedPreferences(context, prefName)
    }
    
    /**
     * Returns the saved response object or null if no such response was saved
     */
    fun getResponse(): Response? {
        // The class comes from getResponseClass() because Response is erased at runtime and cannot
        // be read from the type parameter.
        return getObject(responseKey, getResponseClass())
    }
    
    /**
     * Sets the saved response object to the given response
     * @param value Response to save
     */
    fun setResponse(value: Response?) {
        // Null is passed to saveObject as is.
        saveObject(responseKey, value)
    }
}
