package via.rider.features.tutorial.model

/**
 * The text of a tutorial's coach mark.
 */
data class TutorialContent(
    val title: String?,
    val body: String?,
    val dismissButtonText: String? = null,
)
