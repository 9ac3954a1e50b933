/*
 * Keeps a single GetLineInfoResponse under one key in its own preferences file, using the base
 * repository's object save and load.
 */
package via.rider.repository

import android.content.Context

import via.rider.frontend.response.GetLineInfoResponse
import via.rider.infra.repository.BaseRepository

class GetLineInfoResponseRepository(context: Context?) :
    BaseRepository(context, GET_LINE_INFO_RESPONSE_PREFS) {
    companion object {
        private const val GET_LINE_INFO_RESPONSE_PREFS =
            "via.rider.repository.GET_LINE_INFO_RESPONSE_PREFS"
        private const val GET_LINE_INFO_RESPONSE =
            "via.rider.repository.GET_LINE_INFO_RESPONSE"
    }

    fun getGetLineInfoResponse(): GetLineInfoResponse? {
        return getObject<GetLineInfoResponse>(
            GET_LINE_INFO_RESPONSE,
            GetLineInfoResponse::class.java
        )
    }

    /**
     * Each save replaces the response stored earlier under the same key.
     */
    fun save(response: GetLineInfoResponse?) {
        saveObject<GetLineInfoResponse?>(GET_LINE_INFO_RESPONSE, response)
    }
}
