package via.rider.features.common.drawer

/**
 * Returned for a shown announcement; the caller keeps it to refer to that announcement.
 */
interface AnnouncementHandle
