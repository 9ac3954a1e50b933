/*
 * Builds the analytics customer id for the signed-in rider from tenant, app and rider ids. It
 * yields no identifier when no rider id can be resolved.
 */
package via.rider.features.user_engagement.core

import javax.inject.Inject
import via.rider.features.authentication.domain.RiderIdResolver
import via.rider.features.common.usecase.GetCrossPlatformAppIdUseCase
import via.rider.features.tenant.TenantIdProvider

class AnalyticsUserIdentifierProvider @Inject constructor(
    private val tenantRepository: TenantIdProvider,
    private val getUserIdUseCase: RiderIdResolver,
    private val getCrossPlatformAppIdUseCase: GetCrossPlatformAppIdUseCase
) {

    /**
     * Creates an AnalyticsUserIdentifier for the current user session.
     * @return AnalyticsUserIdentifier if user ID is available, null otherwise
     */
    fun createUserIdentifier(): AnalyticsUserIdentifier? {
        // Returns null without reading the tenant or app ids when no rider id resolves. Otherwise
        // it joins tenant id, cross-platform app id and rider id with underscores; for example,
        // "t1", "a2" and "42" give "t1_a2_42".
        return getUserIdUseCase.resolveRiderId()?.let { userId ->
            val customerId = listOf(
                tenantRepository.getTenantId(),
                getCrossPlatformAppIdUseCase(),
                userId
            ).joinToString(separator = "_")

            AnalyticsUserIdentifier(
                customerId = customerId
            )
        }
    }
}
