/*
 * Builds a SubServiceModel from an account sub-service entity and an optional flexity entity. For
 * id, title and description it prefers the flexity values, then the account fields, then an empty
 * string. The icon and logo URLs are passed through only when they parse with a scheme.
 */
package via.rider.features.subservices.mapper

import android.net.Uri
import androidx.compose.runtime.internal.StabilityInferred
import via.rider.features.subservices.models.SubServiceModel
import via.rider.frontend.entity.rider.services.AccountSubServiceEntity
import via.rider.frontend.entity.rider.services.FlexityServiceEntity

@StabilityInferred(parameters = 1)
class SubServiceModelMapper {

    fun map(
        accountEntity: AccountSubServiceEntity,
        flexityEntity: FlexityServiceEntity?
    ): SubServiceModel {
        val logoUrl = flexityEntity?.logoUrl
        val hasIconUrl = accountEntity.iconUrl?.hasScheme()
        // A null iconUrl makes hasIconUrl null, and the elvis turns that into false, so the icon
        // is dropped. A string like "icon.png" has no scheme and also yields null.
        val iconUri = accountEntity.iconUrl.takeIf { hasIconUrl ?: false }
        val logoUri = logoUrl.takeIf { logoUrl?.hasScheme() ?: false }
        return SubServiceModel(
            id = flexityEntity?.id ?: accountEntity.type.orEmpty(),
            title = flexityEntity?.name ?: accountEntity.name.orEmpty(),
            description = flexityEntity?.description ?: accountEntity.description.orEmpty(),
            iconUrl = iconUri,
            logoUrl = logoUri
        )
    }

    /**
     * Uri.parse does not validate; scheme is non-null only when the string has text before a
     * colon.
     */
    private fun String.hasScheme() = Uri.parse(this).scheme != null
}
