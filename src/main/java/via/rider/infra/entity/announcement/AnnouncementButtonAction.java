package via.rider.infra.entity.announcement;

/**
 * What an announcement's button does.
 */
public enum AnnouncementButtonAction {
    OK,
    DISMISS
}
