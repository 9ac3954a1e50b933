/*
 * Names three screens with fixed analytics strings; since the class is sealed, a when over it can
 * be exhaustive.
 */
package via.rider.model

sealed class ScreenAnalytics(val analyticsName:String) {
    data object HomeScreen : ScreenAnalytics("home_screen")
    data object SearchScreen : ScreenAnalytics("search_screen")
    data object Proposal : ScreenAnalytics("proposal")
}
