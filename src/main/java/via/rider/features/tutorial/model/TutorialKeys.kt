/*
 * Maps each TutorialId to a fixed string key.
 */
package via.rider.features.tutorial.model

/**
 * The stored "seen" key of each tutorial.
 */
object TutorialKeys {
    /**
     * Each of the three TutorialId entries has exactly one key.
     */
    private val keys = mapOf(
        TutorialId.SubServiceSelector to "via.rider.tutorial.SUB_SERVICE_SELECTOR_SEEN",
        TutorialId.Prebooking to "via.rider.tutorial.PREBOOKING_SEEN",
        TutorialId.Accessibility to "via.rider.tutorial.ACCESSIBILITY_SEEN",
    )

    /**
     * Returns the same map on every call.
     */
    fun keys(): Map<TutorialId, String> = keys
}
