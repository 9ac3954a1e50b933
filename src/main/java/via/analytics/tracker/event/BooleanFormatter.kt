/*
 * Renders a boolean as text in the style an AnalyticsBooleanType picks. The Java-facing object
 * delegates to the extension, which dispatches to one private helper per style.
 */
package via.analytics.tracker.event

object BooleanFormatter {
    /**
     * Makes format callable from Java as a static method.
     */
    @JvmStatic
    fun format(value: Boolean, type: AnalyticsBooleanType): String = value.format(type)
}

/**
 * The when is exhaustive with no else branch, so any new enum value must get a branch here before
 * this compiles. For example, false with OnOff yields "off".
 */
fun Boolean.format(type: AnalyticsBooleanType): String {
    return when (type) {
        AnalyticsBooleanType.ZeroOrOne -> this.zeroOrOne()
        AnalyticsBooleanType.OnOff -> this.onOff()
        AnalyticsBooleanType.YesNo -> this.yesNo()
        AnalyticsBooleanType.YN -> this.yOrN()
        AnalyticsBooleanType.StringBoolean -> this.trueFalse()
    }
}

private fun Boolean.zeroOrOne(): String {
    return when (this) {
        true -> "1"
        false -> "0"
    }
}

private fun Boolean.onOff(): String {
    return when (this) {
        true -> "on"
        false -> "off"
    }
}

private fun Boolean.yesNo(): String {
    return when (this) {
        true -> "Yes"
        false -> "No"
    }
}

private fun Boolean.yOrN(): String {
    return when (this) {
        true -> "Y"
        false -> "N"
    }
}

private fun Boolean.trueFalse(): String {
    return when (this) {
        true -> "True"
        false -> "False"
    }
}
