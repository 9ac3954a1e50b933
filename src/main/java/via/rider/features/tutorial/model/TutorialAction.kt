package via.rider.features.tutorial.model

/**
 * What happens when a tutorial is dismissed.
 */
sealed class TutorialAction {
    data class Callback(val callback: () -> Unit) : TutorialAction()
    data class Route(val route: String) : TutorialAction()
}
