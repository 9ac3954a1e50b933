package via.rider.account.data_manager

import via.rider.frontend.entity.rider.RiderProfile

/**
 * Extension property to get the rider's email address.
 */
fun AccountDataManager.getEmail(): String? {
        // Null whenever the profile or its contact is missing.
        return profile?.contact?.email
    }


/**
 * Null when no account, rider account or profile has been loaded yet.
 */
val AccountDataManager.profile: RiderProfile?
    get() {
        return getData().value?.riderAccount?.riderProfile
    }
