package via.rider.features.common.drawer

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Composition locals that drawer screens provide to the drawer around them.
 */
object DrawerLocals {
    private val localConfig = staticCompositionLocalOf { DrawerConfig() }

    fun config(): ProvidableCompositionLocal<DrawerConfig> = localConfig
}
