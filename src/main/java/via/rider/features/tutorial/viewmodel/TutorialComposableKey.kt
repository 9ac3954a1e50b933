package via.rider.features.tutorial.viewmodel

/**
 * A composable a tutorial highlights, by name.
 */
@JvmInline
value class TutorialComposableKey(val name: String)
