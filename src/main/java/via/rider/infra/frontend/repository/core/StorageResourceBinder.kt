/*
 * Storage half of a bound resource: after a fetch, processResponse then saveCallResult run on the
 * disk thread, and loadPersistent supplies cached data.
 */
package via.rider.infra.frontend.repository.core

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import via.rider.infra.frontend.response.BaseResponse

interface StorageResourceBinder<ResultType : BaseResponse> {
    @WorkerThread
    fun processResponse(response: ResultType) = response

    @WorkerThread
    fun saveCallResult(item: ResultType)

    @MainThread
    fun loadPersistent(): LiveData<ResultType?>
}
