package via.rider

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Q0
import kotlinx.coroutines.b0

/**
 * Provides coroutine scopes for default and IO execution.
 */
@Module
@InstallIn(SingletonComponent::class)
class CoroutineScopes {
    /**
     * Not scoped, so each injection gets a new scope. Cancelling one does not affect the others.
     */
    @Provides
    fun defaultScope(): CoroutineScope =
        CoroutineScope(b0.b() + Q0.b())

    @Provides
    fun ioScope(): CoroutineScope =
        CoroutineScope(b0.c() + Q0.b())
}
