/*
 * Supplies the tenant id by reading a string resource through the given Context.
 */
package via.rider.features.tenant

import android.content.Context
import warwick.uni.R

class AndroidTenantIdProvider(private val context: Context) : TenantIdProvider {
    override fun getTenantId(): String {
        return context.getString(R.string.string_tenant_id)
    }
}
