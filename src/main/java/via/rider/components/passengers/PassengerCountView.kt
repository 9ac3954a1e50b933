package via.rider.components.passengers

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import via.rider.frontend.entity.rider.PlusOneType

/**
 * A minus / count / plus row for one [PlusOneType]. The count stays within the type's minimum and
 * maximum; the listener hears each change made with notifyPassengersCount set.
 */
open class PassengerCountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    fun interface OnPassengerCountChangedListener {
        fun onPassengerCountChanged(plusOneType: PlusOneType, count: Int)
    }

    lateinit var plusOneType: PlusOneType

    var onPassengerCountChangedListener: OnPassengerCountChangedListener? = null

    private val nameView = TextView(context)
    private val minusButton = Button(context).apply { text = "-" }
    private val countView = TextView(context).apply { gravity = Gravity.CENTER }
    private val plusButton = Button(context).apply { text = "+" }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(nameView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(minusButton)
        addView(countView)
        addView(plusButton)
        minusButton.setOnClickListener { updatePassengerCount(currentCount() - 1, true) }
        plusButton.setOnClickListener { updatePassengerCount(currentCount() + 1, true) }
    }

    /** Binds the type and shows its current count without notifying the listener. */
    fun bind(type: PlusOneType) {
        plusOneType = type
        nameView.text = type.name
        updatePassengerCount(currentCount(), false)
    }

    private fun currentCount(): Int =
        if (::plusOneType.isInitialized) plusOneType.currentPassengersCount ?: 0 else 0

    /**
     * Clamps the count to the type's bounds, stores it on the type and refreshes the row.
     */
    open fun updatePassengerCount(currentPassengersCount: Int, notifyPassengersCount: Boolean) {
        if (!::plusOneType.isInitialized) return
        val min = plusOneType.minimumPassengersCount ?: 0
        val max = plusOneType.maximumPassengersCount ?: Int.MAX_VALUE
        val count = currentPassengersCount.coerceIn(min, maxOf(min, max))
        plusOneType.currentPassengersCount = count
        countView.text = count.toString()
        minusButton.isEnabled = count > min
        plusButton.isEnabled = count < max
        if (notifyPassengersCount) {
            onPassengerCountChangedListener?.onPassengerCountChanged(plusOneType, count)
        }
    }
}
