/*
 * Builds the screen's switches from whichever concession list the server last returned. load and
 * set are the two requests. Both carry the rider, city, location and rider id, and both feed show.
 * show empties the layout and adds one Switch per setting. A toggled switch keeps its new position
 * only until set answers: success redraws from the returned list, and failure reloads it.
 */
package via.rider.activities.tickets

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.Switch
import via.rider.activities.RiderBaseActivity
import via.rider.activities.showFailure
import via.rider.components.ticket.GetConcessionsRepository
import via.rider.components.ticket.SetConcessionRepository
import via.rider.frontend.entity.rider.concessions.ConcessionsSettings
import via.rider.infra.frontend.repository.core.Status
import via.rider.util.DialogHelper
import warwick.uni.R

/**
 * The side menu's concessions: the rider's concessions, each a switch, loaded with
 * [GetConcessionsRepository]; a switch's change is sent with [SetConcessionRepository], whose
 * message is shown and whose list replaces the shown one. A refused change reloads the list.
 */
class ConcessionsActivity : RiderBaseActivity() {

    private lateinit var list: LinearLayout

    override fun getLayoutResId(): Int = R.layout.activity_concessions

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        list = findViewById<LinearLayout>(R.id.concessionsList)!!
        load()
    }

    private fun load() {
        GetConcessionsRepository().getConcessions(whoAmI, currentCityId, currentLocation, whoAmI?.id?.toString())
            .observe(this) { resource ->
                when (resource.status) {
                    // A null body or null settings list shows an empty list, through orEmpty in
                    // show.
                    Status.SUCCESS -> show(resource.data?.concessionsSettings)
                    // Loading states fall to the else branch and change nothing on screen.
                    Status.ERROR -> resource.error?.let { showFailure(it) }
                    else -> {}
                }
            }
    }

    private fun show(concessions: List<ConcessionsSettings>?) {
        list.removeAllViews()
        concessions.orEmpty().forEach { concession ->
            list.addView(Switch(this).apply {
                text = concession.name
                // The listener is attached after isChecked is set, so filling in the starting
                // state does not send a change.
                isChecked = concession.getIsEnabled()
                // Non-editable settings still show their state, but their switch is disabled.
                isEnabled = concession.isEditable()
                setOnCheckedChangeListener { _, checked -> set(concession, checked) }
            })
        }
    }

    private fun set(concession: ConcessionsSettings, enable: Boolean) {
        SetConcessionRepository().setConcession(
            whoAmI, currentCityId, currentLocation, whoAmI?.id?.toString(), concession.id.toInt(), enable, null
        ).observe(this) { resource ->
            when (resource.status) {
                Status.SUCCESS -> {
                    // The dialog shows the server's success message, and the list under it is then
                    // rebuilt from the same response.
                    DialogHelper.showMessageDialog(this, resource.data?.concessionSuccessMessage, null)
                    show(resource.data?.concessionsSettings)
                }
                Status.ERROR -> {
                    resource.error?.let { showFailure(it) }
                    load()
                }
                else -> {}
            }
        }
    }
}
