/*
 * Supplies coroutine scopes, one on Dispatchers.Default and one on Dispatchers.IO. Each has a
 * SupervisorJob, so one failed child leaves its sibling coroutines running.
 */
package via.rider

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers

/**
 * Provides coroutine scopes for default and IO execution.
 */
@Module
@InstallIn(SingletonComponent::class)
class CoroutineScopes {
    @Provides
    fun defaultScope(): CoroutineScope =
        CoroutineScope(Dispatchers.Default + SupervisorJob())

    @Provides
    fun ioScope(): CoroutineScope =
        CoroutineScope(Dispatchers.IO + SupervisorJob())
}
