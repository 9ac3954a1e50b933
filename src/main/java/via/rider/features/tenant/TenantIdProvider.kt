/*
 * Abstraction for getting the tenant id as a non-null string.
 */
package via.rider.features.tenant

interface TenantIdProvider {
    fun getTenantId(): String
}
