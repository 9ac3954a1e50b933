/*
 * Treats a Country as valid only when its iso value has at least one character.
 */
package via.rider.common.validators

import via.rider.configurations.Country

object CountryValidator {
    fun isValid(type: Country): Boolean = type.iso.isNotEmpty()
}
