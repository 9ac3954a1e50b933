/*
 * Converts a nullable list of server consent configuration entries into a
 * RiderConfigurationConsentType holding one RiderConfigurationConsentObject per entry, in input
 * order. Each entry's string key is resolved to a RiderConsentKey constant by a case-insensitive
 * linear search, while name, editable and description pass through unchanged.
 */
package via.rider.features.consent_manager.mapper

import via.rider.features.consent_manager.model.RiderConfigurationConsentObject
import via.rider.features.consent_manager.model.RiderConfigurationConsentType
import via.rider.features.consent_manager.model.RiderConsentKey
import via.rider.frontend.entity.rider.configurations.ConfigurationConsentType

class ConsentTypeMapper {
    companion object {
        private fun findConsentKey(key: String?): RiderConsentKey? {
            if(key == null)
                return null

            for (riderConsentKey in RiderConsentKey.values()) {
                // Matching ignores case, and the first constant in declaration order whose
                // stringKey matches is returned.
                if (riderConsentKey.stringKey.equals(key, true)) {
                    return riderConsentKey
                }
            }

            // An unrecognised key gives null instead of an error, so the entry is still kept, with
            // a null key.
            return null
        }

        @JvmStatic
        fun toConsentConfiguration(configTypeList: List<ConfigurationConsentType>?): RiderConfigurationConsentType {
            val consentTypeList = ArrayList<RiderConfigurationConsentObject>()

            // A null input list gives a consent type with an empty list, never null.
            if (configTypeList != null) {
                for (configType in configTypeList) {
                    val riderConsentObject = RiderConfigurationConsentObject(
                        findConsentKey(configType.key),
                        configType.name,
                        configType.editable,
                        configType.description
                    )

                    consentTypeList.add(riderConsentObject)
                }
            }

            return RiderConfigurationConsentType(consentTypeList)
        }
    }
}
