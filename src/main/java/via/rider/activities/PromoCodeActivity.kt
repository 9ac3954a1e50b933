package via.rider.activities

import android.os.Bundle
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import via.rider.account.data_manager.AccountDataManager
import via.rider.frontend.request.UsePromoCodeRequest
import via.rider.util.DialogHelper
import warwick.uni.R

/**
 * The side menu's promo codes: a code the rider types is applied with UsePromoCodeRequest;
 * the backend's message tells how it went, and the account (with the credit the code gave) is
 * loaded again. An unknown code's error is shown as the backend gives it.
 */
class PromoCodeActivity : RiderBaseActivity() {

    private lateinit var accountDataManager: AccountDataManager

    init {
        addOnContextAvailableListener {
            (generatedComponent() as PromoCodeActivityInjector).injectPromoCodeActivity(this)
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_promo_code

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val input = findViewById<EditText>(R.id.promoCodeInput)!!
        findViewById<android.view.View>(R.id.promoCodeApply)!!.setOnClickListener {
            UsePromoCodeRequest(
                whoAmI, currentCityId, input.text.toString().trim(), currentLocation,
                { response ->
                    DialogHelper.showMessageDialog(this, response.message, null)
                    lifecycleScope.launch { accountDataManager.getAccount() }
                },
                { showFailure(it) },
            ).send()
        }
    }

    companion object {
        @JvmStatic
        fun injectAccountDataManager(activity: PromoCodeActivity, accountDataManager: AccountDataManager) {
            activity.accountDataManager = accountDataManager
        }
    }
}
