/*
 * Lists a line's stops through a private adapter that holds the stop list, the time zone and the
 * click listener. setLineInfo replaces the list and time zone and rebinds every row. Rows are
 * built in code as a weighted name and an end-aligned time. A click reports the stop at the row's
 * position at the time of the click.
 */
package via.rider.components.pubtrans.linedetails.list

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import via.rider.frontend.entity.ride.LineStop
import via.rider.frontend.entity.ride.PublicTransportTimetableItem
import via.rider.frontend.response.GetLineInfoResponse
import via.rider.util.TimeFormatter

/**
 * The stops of a public-transport line, one row each: the stop name and its planned departure
 * time in the line's time zone. The current stop is shown in bold. Uses a vertical
 * [LinearLayoutManager], which callers rely on to scroll to a stop.
 */
class LineDetailsRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr), LineDetailsListContract.View {

    /**
     * This single adapter holds all list state, and both interface methods forward to it.
     */
    private val stopsAdapter = StopsAdapter()

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter = stopsAdapter
    }

    /**
     * A null response or a null stop list clears the list.
     */
    override fun setLineInfo(lineInfo: GetLineInfoResponse?, timeZone: String?, item: PublicTransportTimetableItem) {
        stopsAdapter.update(lineInfo?.stops.orEmpty(), timeZone)
    }

    override fun setItemClickListener(itemClickListener: LineDetailsListContract.ItemClickListener?) {
        stopsAdapter.itemClickListener = itemClickListener
    }

    /**
     * The holder keeps the row and its two text views, so binding needs no id lookups.
     */
    private class StopViewHolder(
        val row: LinearLayout,
        val name: TextView,
        val time: TextView,
    ) : ViewHolder(row)

    private class StopsAdapter : Adapter<StopViewHolder>() {
        private var stops: List<LineStop> = emptyList()
        private var timeZone: String? = null
        var itemClickListener: LineDetailsListContract.ItemClickListener? = null

        /**
         * A full data-set change rebinds every visible row with the new stops and time zone.
         */
        fun update(stops: List<LineStop>, timeZone: String?) {
            this.stops = stops
            this.timeZone = timeZone
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = stops.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StopViewHolder {
            val context = parent.context
            // Converts dp to pixels for this screen, truncating; for example, 12dp at density 1.5
            // gives 18px.
            val padding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, ROW_PADDING_DP, context.resources.displayMetrics
            ).toInt()
            val name = TextView(context)
            val time = TextView(context).apply { gravity = Gravity.END }
            val row = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                setPadding(padding, padding, padding, padding)
                layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                // The name takes the width the time leaves, so times line up at the end.
                addView(name, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
                addView(time, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            }
            return StopViewHolder(row, name, time)
        }

        override fun onBindViewHolder(holder: StopViewHolder, position: Int) {
            val stop = stops[position]
            holder.name.text = stop.name
            // Falls back to the arrival time when the stop has no departure time.
            val departure = stop.plannedDepartureTs ?: stop.plannedArrivalTs
            // A missing, zero or negative time shows an empty cell rather than a formatted epoch.
            holder.time.text =
                if (departure != null && departure > 0L) TimeFormatter.formatTime(departure, timeZone) else ""
            // Both styles are set on every bind, because recycled rows would otherwise keep a bold
            // style from another stop.
            val style = if (stop.isCurrentStop) Typeface.BOLD else Typeface.NORMAL
            holder.name.setTypeface(null, style)
            holder.time.setTypeface(null, style)
            holder.row.setOnClickListener {
                // The position is read when the click happens, not captured at bind time, because
                // rows move after updates. NO_POSITION, which occurs during a pending layout
                // change, is ignored.
                val adapterPosition = holder.bindingAdapterPosition
                if (adapterPosition != NO_POSITION) {
                    itemClickListener?.onItemClick(stops[adapterPosition], adapterPosition)
                }
            }
        }
    }

    private companion object {
        /**
         * This padding is used on all four sides of each row.
         */
        const val ROW_PADDING_DP = 12f
    }
}
