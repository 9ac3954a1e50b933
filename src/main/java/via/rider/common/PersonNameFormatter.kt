/*
 * Builds a display name from a PersonName. It orders first and last name by a flag in the locally
 * stored app configuration and joins both through a string resource.
 */
package via.rider.common

import android.content.res.Resources
import via.rider.frontend.entity.person.PersonName
import via.rider.repository.LocalRiderConfigurationRepository
import warwick.uni.R

class PersonNameFormatter(
    private val resources: Resources,
    private val repository: LocalRiderConfigurationRepository
) {

    fun formatName(name: PersonName): String {
        // If no configuration map is loaded, the names are not swapped.
        val shouldSwap = repository.appConfigurationMap?.shouldSwapFirstLastNames() ?: false
        return if (shouldSwap) {
            joinNames(name.lastName, name.firstName)
        } else {
            joinNames(name.firstName, name.lastName)
        }
    }

    /**
     * The parameters are positional, not semantic. Both present gives the formatted resource
     * string, one null gives the other part alone, and both null gives an empty string.
     */
    private fun joinNames(firstPart: String?, lastPart: String?): String {
        return when {
            firstPart != null && lastPart != null -> resources.getString(R.string.profile_user_name, firstPart, lastPart)
            firstPart != null -> firstPart
            lastPart != null -> lastPart
            else -> ""
        }
    }
}
