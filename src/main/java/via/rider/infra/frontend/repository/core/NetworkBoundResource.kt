/*
 * Exposes one LiveData of Resource states for data served from storage, the network or both,
 * depending on which binders a subclass overrides. The first asLiveData call loads cached data and
 * lets shouldFetch decide on a request. A successful response is saved on the disk executor and
 * re-read from storage before observers see it. Observer activity cancels, and optionally resends,
 * the pending call.
 */
package via.rider.infra.frontend.repository.core

import androidx.annotation.MainThread
import androidx.annotation.RestrictTo
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import via.rider.infra.frontend.BaseRequest
import via.rider.infra.frontend.error.APIError
import via.rider.infra.frontend.response.BaseResponse
import via.rider.infra.viewmodels.livedata.EmptyLiveData

/**
 * A generic class that can provide a resource backed by both persistent storage and the network.
 *
 */
@Suppress("RedundantVisibilityModifier", "WeakerAccess", "unused")
abstract class NetworkBoundResource<ResultType : BaseResponse> @MainThread constructor() {
    private val result: MediatorLiveData<Resource<ResultType?>>
    /**
     * Last request built by fetchResource. It stays null until a fetch happens, and cancelCall and
     * resendCall act on it.
     */
    private var call: BaseRequest<ResultType, *>? = null

    init {
        result = object : MediatorLiveData<Resource<ResultType?>>() {
            override fun onActive() {
                super.onActive()
                resendCall()
            }

            // When no observer is active, the pending call is cancelled if cancelWhenInactive
            // allows, which is the default.
            override fun onInactive() {
                cancelCall()
                super.onInactive()
            }
        }
    }

    /** Whether the resource was requested: at the first [asLiveData], once the subclass's fields are set. */
    private var requested = false

    private fun fetchResource(
        networkResourceBinder: NetworkResourceBinder<ResultType>?,
        storageResourceBinder: StorageResourceBinder<ResultType>?,
        persistentSource: LiveData<ResultType?>
    ) {
        // Without a network binder nothing is fetched and the result keeps its current value.
        if (networkResourceBinder != null) {
            val request = networkResourceBinder.createCall()
            call = request
            storageResourceBinder?.let { storageBinder ->
                result.addSource(persistentSource) {
                    setValue(Resource.loading(it))
                }
                request.send({
                    val response = networkResourceBinder.onFetchSucceed(it)
                    result.removeSource(persistentSource)
                    // Processing and saving run on the single disk thread, so saves happen one at
                    // a time. addSource must then be called on the main thread, hence the hop
                    // back.
                    AppExecutors.diskIO.execute {
                        storageBinder.saveCallResult(storageBinder.processResponse(response))
                        AppExecutors.mainThread.execute {
                            result.addSource(storageBinder.loadPersistent()) { item ->
                                setValue(Resource.success(item))
                            }
                        }
                    }
                }, {
                    val error = networkResourceBinder.onFetchFailed(it)
                    // MediatorLiveData rejects re-adding a source with a different observer, so it
                    // is removed first. Re-adding replays the cached value as an error carrying
                    // that data.
                    result.removeSource(persistentSource)
                    result.addSource(persistentSource) {
                        setValue(Resource.error(error, it))
                    }

                })
            } ?: kotlin.run {
                // With no storage, the response or error is emitted directly, and the error
                // carries null data.
                request.send({
                    val response = networkResourceBinder.onFetchSucceed(it)
                    setValue(Resource.success(response))
                }, {
                    val error = networkResourceBinder.onFetchFailed(it)
                    setValue(Resource.error(error, null))
                })
            }
        }
    }

    private fun requestResource() {
        // If neither binder is overridden, loading with no data is the only value ever emitted.
        result.value = Resource.loading(null)
        val networkBinder = networkBinder
        val storageBinder = storageBinder
        storageBinder?.let {
            val dbSource = it.loadPersistent()
            result.addSource(dbSource) {
                // Only the first cached emission decides whether to fetch. The source is removed
                // so it can be re-added with a new observer.
                result.removeSource(dbSource)
                // A null network binder counts as no fetch, so cached data is served as success.
                if (networkBinder?.shouldFetch(it) == true) {
                    fetchResource(networkBinder, storageBinder, dbSource)
                } else {
                    result.addSource(dbSource) { item -> setValue(Resource.success(item)) }
                }
            }

        } ?: kotlin.run {
            // EmptyLiveData only fills the parameter, because the no-storage branch never observes
            // it.
            networkBinder?.let { fetchResource(it, null, EmptyLiveData.create()) }
        }
    }

    @MainThread
    private fun setValue(newValue: Resource<ResultType?>) {
        // Resource is a data class, so equal status, data and error suppress a duplicate emission.
        if (result.value != newValue) {
            result.setValue(newValue)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun asLiveData(): LiveData<Resource<ResultType>> {
        if (!requested) {
            requested = true
            requestResource()
        }
        return result as LiveData<Resource<ResultType>>
    }

    open val cancelWhenInactive: Boolean
        get() = true

    open val resendWhenActive: Boolean
        get() = false

    fun cancelCall() =
        call?.takeIf { cancelWhenInactive }?.cancel()

    /**
     * This reruns the whole request from loading(null), but only when resending is enabled and the
     * last call was cancelled.
     */
    fun resendCall() =
        call?.takeIf { resendWhenActive && it.isCancelled() }
            ?.also {
                requestResource()
            }

    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    protected open val storageBinder: StorageResourceBinder<ResultType>?
        get() = null

    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    protected open val networkBinder: NetworkResourceBinder<ResultType>?
        get() = null
}
