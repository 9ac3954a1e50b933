package via.rider.activities.support

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import via.rider.RiderApplication
import via.rider.RiderComponentEntryPoint
import via.rider.activities.RiderBaseActivity
import via.rider.activities.showFailure
import via.rider.components.support.ContactSupportBottomSheet
import via.rider.frontend.entity.support.SupportAction
import via.rider.frontend.entity.support.account.GooglePayLauncherComponent
import via.rider.frontend.request.ExecuteSupportActionRequest
import via.rider.frontend.request.GetSupportActionDetailsRequest
import via.rider.frontend.request.GetSupportActionsListRequest
import warwick.uni.R

/**
 * The side menu's help centre and contact us: the live-support actions the backend offers
 * (GetSupportActionsListRequest) in the contact support sheet; a chosen action's view
 * (GetSupportActionDetailsRequest), whose button runs it (ExecuteSupportActionRequest) and shows
 * the answer; and the chat, when the help-centre configuration enables it, started with the
 * configuration's chat key.
 */
class SupportActivity : RiderBaseActivity() {

    private lateinit var sheet: ContactSupportBottomSheet
    private lateinit var title: TextView
    private lateinit var body: TextView
    private lateinit var button: Button

    override fun getLayoutResId(): Int = R.layout.activity_support

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sheet = findViewById<ContactSupportBottomSheet>(R.id.supportActions)!!
        title = findViewById<TextView>(R.id.supportActionTitle)!!
        body = findViewById<TextView>(R.id.supportActionBody)!!
        button = findViewById<Button>(R.id.supportActionButton)!!
        sheet.setOnContactSupportOptionClick { action -> showAction(action) }
        sheet.setOnHideClickListener { sheet.hideBottomSheet() }
        val entry = RiderComponentEntryPoint.fromApplication(application as RiderApplication)
        val helpCenter = entry.localRiderConfigurationRepository.response?.contactSupportConfigurations
        findViewById<View>(R.id.supportChat)!!.apply {
            visibility = if (helpCenter?.isChatEnabled() == true) View.VISIBLE else View.GONE
            setOnClickListener {
                entry.sunshineChatRepository.setSunshineChatAccountKey(helpCenter?.chatConfiguration?.accountKey)
                entry.supportUseCase.initSmoochChat()
                openActivity(Intent(this@SupportActivity, SupportChatActivity::class.java))
            }
        }
        GetSupportActionsListRequest(
            whoAmI, currentCityId, currentLocation, API_VERSION, null,
            { response -> sheet.showContactSupportItems(GooglePayLauncherComponent().apply { actions = response.actions }) },
            { showFailure(it) },
        ).send()
        (intent.getSerializableExtra(EXTRA_ACTION) as? SupportAction)?.let { showAction(it) }
    }

    private fun showAction(action: SupportAction) {
        // The request's body takes its fourth argument as api_version and its last as action_id.
        GetSupportActionDetailsRequest(
            whoAmI, currentCityId, currentLocation, API_VERSION, null, action.id?.toString(),
            { view ->
                sheet.hideBottomSheet()
                show(view.title, view.body)
                button.text = view.buttons?.firstOrNull()?.text ?: action.title
                button.visibility = View.VISIBLE
                button.setOnClickListener { execute(action) }
            },
            { showFailure(it) },
        ).send()
    }

    private fun execute(action: SupportAction) {
        // As above: the fourth argument is the body's api_version, the last its action_id.
        ExecuteSupportActionRequest(
            whoAmI, currentCityId, currentLocation, API_VERSION, null, action.id?.toString(),
            { response ->
                button.visibility = View.GONE
                show(response.title, response.confirmationText ?: response.body ?: response.text)
            },
            { showFailure(it) },
        ).send()
    }

    private fun show(titleText: String?, bodyText: String?) {
        title.text = titleText
        body.text = bodyText
    }

    companion object {
        /** The live-support API version the requests name. */
        private const val API_VERSION = "1"

        /** A support action chosen before this screen opened (a past ride's), shown at once. */
        const val EXTRA_ACTION = "extra_support_action"
    }
}
