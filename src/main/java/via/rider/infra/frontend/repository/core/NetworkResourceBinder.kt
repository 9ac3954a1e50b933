/*
 * Network half of a bound resource: createCall builds the request, shouldFetch (default true)
 * judges cached data, and two hooks pass results and errors through unless overridden.
 */
package via.rider.infra.frontend.repository.core

import androidx.annotation.MainThread
import via.rider.infra.frontend.BaseRequest
import via.rider.infra.frontend.error.APIError
import via.rider.infra.frontend.response.BaseResponse

interface NetworkResourceBinder<ResultType : BaseResponse> {
    fun onFetchSucceed(data: ResultType) = data

    @MainThread
    fun shouldFetch(data: ResultType?): Boolean {
        return true
    }

    @MainThread
    fun createCall(): BaseRequest<ResultType, *>

    fun onFetchFailed(error: APIError) = error
}
