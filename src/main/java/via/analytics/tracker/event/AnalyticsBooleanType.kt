/*
 * Lists the text styles a boolean attribute value can be rendered in.
 */
package via.analytics.tracker.event

enum class AnalyticsBooleanType {
    ZeroOrOne,
    OnOff,
    YesNo,
    YN,
    StringBoolean,
}
