package via.rider.repository

import android.content.Context

import via.rider.infra.repository.BaseRepository

/**
 * Repository for managing one-time dialog displays.
 */
class OneTimeDialogRepository(context: Context) : 
    BaseRepository(context, PREFS_NAME) {
    
    companion object {
        private const val PREFS_NAME = "via.rider.repository.ONE_TIME_DIALOGS"
        /**
         * Stored as-is under PREFS_NAME. Renaming this key makes the dialog count as not shown
         * again.
         */
        private const val KEY_DEEPLINK_DIALOG_SHOWN = "deeplink_first_time_dialog_shown"
    }
    
    /**
     * Checks if a dialog has been shown before.
     *
     * @param dialogKey The unique key for the dialog
     * @return true if the dialog has been shown before, false otherwise
     */
    private fun isDialogShown(dialogKey: String): Boolean {
        // False until marked. The flag persists until the preferences are cleared.
        return getBoolean(dialogKey, false)
    }
    
    /**
     * Marks a dialog as shown.
     *
     * @param dialogKey The unique key for the dialog
     */
    private fun markDialogAsShown(dialogKey: String) {
        // Once set, nothing here resets the flag.
        setBoolean(dialogKey, true)
    }
    
    /**
     * Checks if the deeplink first-time dialog has been shown.
     *
     * @return true if the dialog has been shown before, false otherwise
     */
    fun isDeeplinkDialogShown(): Boolean {
        return isDialogShown(KEY_DEEPLINK_DIALOG_SHOWN)
    }
    
    /**
     * Marks the deeplink first-time dialog as shown.
     */
    fun markDeeplinkDialogAsShown() {
        markDialogAsShown(KEY_DEEPLINK_DIALOG_SHOWN)
    }
}
