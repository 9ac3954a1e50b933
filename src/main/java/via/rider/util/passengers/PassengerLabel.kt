package via.rider.util.passengers

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import kotlin.jvm.JvmStatic
import warwick.uni.R

/**
 * Builds the passenger count label, optionally followed by the TalkBack passenger chip text.
 */
@StabilityInferred(parameters = 1)
object PassengerLabel {
    /**
     * The passenger count label.
     * @param context Context used to resolve the localised resources.
     * @param passengerCount The passenger count to pluralise into the label.
     * @param active When true, the localised TalkBack passenger chip text is appended; when false,
     * the plain label is returned.
     */
    @JvmStatic
    fun formatLabel(context: Context, passengerCount: Int, active: Boolean = true): String {
        // passengerCount is passed twice: once to choose the plural form, once as the value
        // substituted into the chosen string.
        val base = context.resources.getQuantityString(
            R.plurals.numberOfPassengers, passengerCount, passengerCount
        )
        return appendTalkbackSuffix(context, base, active)
    }

    /**
     * Appends the localised TalkBack passenger chip text to [passengerCountString] when [active]
     * is true.
     */
    @JvmStatic
    fun appendTalkbackSuffix(context: Context, passengerCountString: String, active: Boolean = true): String {
        // When active, the result is the base label, a comma and a space, then the chip text. For
        // example, base text B and chip text C give "B, C".
        return if (active) {
            "$passengerCountString, ${context.resources.getString(R.string.talkback_passenger_chip)}"
        } else {
            passengerCountString
        }
    }
}
