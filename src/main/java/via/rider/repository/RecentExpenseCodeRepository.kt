package via.rider.repository

import android.content.Context
import via.rider.infra.repository.BaseRepository

/**
 * The expense code the rider entered last on a business ride, offered again on the next one.
 */
class RecentExpenseCodeRepository(context: Context) : BaseRepository(context, PREFS) {

    fun getRecentExpenseCode(): String? = getString(RECENT_EXPENSE_CODE, null)

    fun setRecentExpenseCode(expenseCode: String?) {
        setString(RECENT_EXPENSE_CODE, expenseCode)
    }

    companion object {
        const val PREFS = "via.rider.repository.RECENT_EXPENSE_CODE_PREFS"
        const val RECENT_EXPENSE_CODE = "via.rider.repository.RECENT_EXPENSE_CODE"
    }
}
