/*
 * Lets code outside Hilt injection get a CustomToaster from the activity component. from() looks
 * up this entry point on the given context and asks it for a toaster. The context must belong to a
 * Hilt activity component, which also supplies the FragmentActivity the toaster needs.
 */
package via.rider.common.custom_toaster

import android.content.Context
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

@EntryPoint
@InstallIn(ActivityComponent::class)
interface ToasterEntryPoint {
    fun createCustomToaster(): CustomToaster

    companion object {
        @JvmStatic
        fun from(context: Context): CustomToaster =
            EntryPoints
                .get(context, ToasterEntryPoint::class.java)
                .createCustomToaster()
    }
}
