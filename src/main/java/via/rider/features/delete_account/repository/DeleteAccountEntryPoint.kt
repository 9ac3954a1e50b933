package via.rider.features.delete_account.repository

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * The delete account entry point the application component implements; it is
 * [DeleteAccountRepositoryEntrypoint] under the name the component lists.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface DeleteAccountEntryPoint : DeleteAccountRepositoryEntrypoint
