/*
 * Builds agreement rows in code, with no layout file. Each row is a horizontal LinearLayout that
 * holds a CheckBox and a TextView. Binding copies the agreement's checked state, colours and title
 * into the views. It routes both check changes and title taps to the listener, which is
 * responsible for acting on them. The list is fixed at construction.
 */
package via.rider.model.viewModel.agreements

import android.content.res.ColorStateList
import android.view.Gravity
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.widget.CompoundButtonCompat
import androidx.recyclerview.widget.RecyclerView
import via.rider.frontend.entity.rider.configurations.AgreementDetailsUiData

/**
 * One row per agreement: a checkbox in the agreement's checkbox colour and its title in
 * [linkColor]; tapping the title asks for the agreement's page.
 */
class AgreementsAdapter(
    private val agreements: List<AgreementDetailsUiData>,
    @ColorInt private val linkColor: Int,
    private val listener: AgreementsAdapterListener
) : RecyclerView.Adapter<AgreementsAdapter.AgreementViewHolder>() {

    interface AgreementsAdapterListener {
        fun onAgreementCheckedChanged(agreement: AgreementDetailsUiData, isChecked: Boolean)
        fun onAgreementInfoClicked(agreement: AgreementDetailsUiData)
    }

    class AgreementViewHolder(
        root: LinearLayout,
        val checkBox: CheckBox,
        val title: TextView
    ) : RecyclerView.ViewHolder(root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AgreementViewHolder {
        val context = parent.context
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        val checkBox = CheckBox(context)
        val title = TextView(context)
        row.addView(checkBox)
        /**
         * A width of 0 with weight 1 gives the title all the width the checkbox does not use.
         */
        row.addView(title, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        return AgreementViewHolder(row, checkBox, title)
    }

    override fun onBindViewHolder(holder: AgreementViewHolder, position: Int) {
        val agreement = agreements[position]
        // The old listener is removed first. Otherwise, setting isChecked on a recycled row would
        // report a change to the listener for the agreement that the row showed before.
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.isChecked = agreement.isChecked
        CompoundButtonCompat.setButtonTintList(holder.checkBox, ColorStateList.valueOf(agreement.checkboxColor))
        // The title also serves as the checkbox's accessibility label, so a screen reader names
        // the agreement being checked.
        holder.checkBox.contentDescription = agreement.agreementDetails?.title
        holder.checkBox.setOnCheckedChangeListener { _, isChecked ->
            listener.onAgreementCheckedChanged(agreement, isChecked)
        }
        holder.title.text = agreement.agreementDetails?.title
        holder.title.setTextColor(linkColor)
        holder.title.setOnClickListener { listener.onAgreementInfoClicked(agreement) }
    }

    override fun getItemCount(): Int = agreements.size
}
