/*
 * Caches web verification responses for one day in a single persisted JSON string that maps a
 * composite key to a timestamped snapshot. Every read or write parses the whole string with a
 * fresh Jackson mapper, and storing rewrites the whole map. On read, an expired or URL-less
 * snapshot counts as a miss. A hit is returned as a new response whose URL carries the caller's
 * proposal id.
 */
package via.rider.features.web_verification.repository

import android.net.Uri
import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import java.io.Serializable
import org.joda.time.Duration
import org.joda.time.Instant
import via.rider.activities.tickets.RemoteTicketsStage
import via.rider.frontend.entity.clientinfo.ClientDetails
import via.rider.frontend.response.WebVerificationResponse
import via.rider.infra.logging.ViaLogger

/**
 * Pairs the save time in epoch milliseconds with the response; these JSON property names are the
 * stored format that parseCache reads back.
 */
private class Snapshot @JsonCreator constructor(
    @param:JsonProperty("timestamp") val timestamp: Long,
    @param:JsonProperty("response") val response: WebVerificationResponse
) : Serializable

class CachedWebVerificationRepository(
    private val persistentWebVerificationRepository: WebVerificationResponseStore
) {
    /**
     * Replaces any existing proposal_id query parameter with the given one and keeps the other
     * parameters in order, e.g. "a=1&proposal_id=x" with "y" becomes "a=1&proposal_id=y". A name
     * repeated in the query keeps only its first value, and a null id returns the URL unchanged.
     */
    private fun withProposalId(url: String, proposalId: String?): String {
        if (proposalId == null) return url
        val uri = Uri.parse(url)
        val builder = uri.buildUpon()
        builder.clearQuery()
        for (paramName in uri.queryParameterNames) {
            if ("proposal_id" == paramName) continue
            builder.appendQueryParameter(paramName, uri.getQueryParameter(paramName))
        }
        builder.appendQueryParameter("proposal_id", proposalId)
        return builder.build().toString()
    }

    private fun collectExpired(map: Map<String, Snapshot>) {
        val expired = mutableMapOf<String, Snapshot>()
        for ((key, value) in map)
            if (isExpired(value))
                expired[key] = value
    }

    /**
     * The key is stage, locale, client type and city id joined with no separator; the proposal id
     * is not part of it, so one entry serves every proposal.
     */
    private fun cacheKey(
        stage: RemoteTicketsStage,
        locale: String,
        clientDetails: ClientDetails,
        cityId: Long
    ) = stage.stage + locale + clientDetails.clientSpec.clientType + cityId

    /**
     * A snapshot expires once it is more than one day (86,400,000 ms) old; one saved at t is still
     * valid at exactly t + 86,400,000.
     */
    private fun isExpired(snapshot: Snapshot): Boolean {
        val oneDayMillis = Duration.standardDays(1).millis
        return snapshot.timestamp < Instant.now().millis - oneDayMillis
    }

    /**
     * Malformed JSON yields an empty map, so a corrupt store reads as a cache miss rather than
     * failing.
     */
    private fun parseCache(jsonString: String): MutableMap<String, Snapshot> {
        return try {
            val mapper = ObjectMapper()
            mapper.readValue<MutableMap<String, Snapshot>>(jsonString, object : TypeReference<MutableMap<String, Snapshot>>() {})
        } catch (e: JsonProcessingException) {
            logger.warning("error when mapping from json", e)
            mutableMapOf()
        }
    }

    /**
     * On failure this returns "{}", so the next write empties the stored cache.
     */
    private fun serializeCache(map: Map<String, Snapshot>): String {
        return try {
            val mapper = ObjectMapper()
            mapper.writeValueAsString(map)
        } catch (e: JsonProcessingException) {
            logger.warning("error when mapping to json", e)
            "{}"
        }
    }

    fun getCachedResponse(
        stage: RemoteTicketsStage,
        locale: String,
        proposalUUID: String?,
        clientDetails: ClientDetails,
        cityId: Long
    ): WebVerificationResponse? {
        val stored = persistentWebVerificationRepository.getResponse() ?: return null
        val map = parseCache(stored)
        val snapshot = map[cacheKey(stage, locale, clientDetails, cityId)] ?: return null
        if (isExpired(snapshot)) return null
        val url = snapshot.response.url
        if (url.isNullOrEmpty()) return null
        // A new response is built with the proposal-adjusted URL, and its other fields are copied
        // from the snapshot.
        return WebVerificationResponse(
            snapshot.response.uuid,
            withProposalId(url.toString(), proposalUUID),
            snapshot.response.successRedirectUrl,
            snapshot.response.title,
            snapshot.response.webViewType,
            snapshot.response.javaScriptAllowedDomains
        )
    }

    fun storeResponse(
        stage: RemoteTicketsStage,
        locale: String,
        clientDetails: ClientDetails,
        cityId: Long,
        response: WebVerificationResponse
    ) {
        // A missing store starts from an empty map; an existing entry under the same key is
        // overwritten with a fresh timestamp.
        val map = persistentWebVerificationRepository.getResponse()?.let { parseCache(it) } ?: mutableMapOf()
        collectExpired(map)
        map[cacheKey(stage, locale, clientDetails, cityId)] =
            Snapshot(Instant.now().millis, response)
        persistentWebVerificationRepository.setResponse(serializeCache(map))
    }

    companion object {
        private val logger: ViaLogger = ViaLogger.getLogger(CachedWebVerificationRepository::class.java)
    }
}
