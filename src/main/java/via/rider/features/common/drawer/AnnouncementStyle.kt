package via.rider.features.common.drawer

/**
 * How prominently an announcement is drawn.
 */
enum class AnnouncementStyle {
    DEFAULT,
    IMPORTANT,
}
