/*
 * Lets code outside constructor injection get a DeleteAccountRepository from Hilt's singleton
 * component; the companion looks up this entry point through a context and returns its repository.
 */
package via.rider.features.delete_account.repository

import android.content.Context
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import via.rider.RiderApplication

/**
 * Provides an entry point for accessing the [DeleteAccountRepository]
 * from Hilt's dependency injection container.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface DeleteAccountRepositoryEntrypoint {
    fun getRepository(): DeleteAccountRepository

    companion object {
        @JvmStatic
        fun get(context: Context = RiderApplication.getInstance()): DeleteAccountRepository {
            return EntryPoints.get(context, DeleteAccountRepositoryEntrypoint::class.java).getRepository()
        }
    }
}
