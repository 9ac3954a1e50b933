package via.rider.features.common.drawer

import androidx.compose.runtime.Composable

/**
 * An announcement shown above the drawer. Subclasses draw it; dismiss clears it from the router.
 */
abstract class Announcement2(
    val tag: String,
    val style: AnnouncementStyle = AnnouncementStyle.DEFAULT,
) {
    @Composable
    abstract fun Content(dismiss: () -> Unit)
}
