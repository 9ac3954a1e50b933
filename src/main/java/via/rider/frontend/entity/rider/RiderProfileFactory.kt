/*
 * Builds a RiderProfile by passing every argument on in the same order, with no checks.
 */
package via.rider.frontend.entity.rider

import via.rider.frontend.entity.person.ContactDetails
import via.rider.frontend.entity.person.PersonName
import via.rider.frontend.entity.rider.configurations.HiddenAccountFields

class RiderProfileFactory {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun build(
            personName: PersonName? = null,
            contactDetails: ContactDetails?,
            marketingText: String? = null,
            isWavRequired: Boolean? = null,
            disabledAccountFields: List<DisabledAccountFields>? = null,
            hiddenAccountFields: List<HiddenAccountFields>? = null,
            riderConsent: HashMap<String, String>? = null
        ): RiderProfile {
            return RiderProfile(
                personName,
                contactDetails,
                marketingText,
                isWavRequired,
                disabledAccountFields,
                hiddenAccountFields,
                riderConsent
            )
        }
    }
}
