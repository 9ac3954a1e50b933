package via.rider.features.tutorial.model

/**
 * One tutorial: its id, content and the action run on dismissal. onPrepare runs right before it
 * is shown.
 */
class Tutorial(
    val id: TutorialId,
    val content: TutorialContent,
    val action: TutorialAction? = null,
    private val onPrepare: (() -> Unit)? = null,
) {
    fun prepare() {
        onPrepare?.invoke()
    }

    override fun toString(): String = "Tutorial($id)"
}
