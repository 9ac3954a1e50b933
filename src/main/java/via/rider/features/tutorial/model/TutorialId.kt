package via.rider.features.tutorial.model

/**
 * The coach-mark tutorials the app can show.
 */
enum class TutorialId {
    SubServiceSelector,
    Prebooking,
    Accessibility,
}
