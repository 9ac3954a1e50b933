package via.analytics.tracker.event

import android.text.TextUtils
import via.analytics.events.AnalyticsEvent
import via.analytics.events.EventType
import via.analytics.tracker.base.AnalyticsProviderType
import via.sdk.consentmanager.ConsentType

/**
 * This class provides a base for creating analytics events.
 *
 * Key features:
 * - Utility methods for handling and manipulating event-related strings and data.
 * - Support for setting the analytics providers the event is tracked with, with a default set to Mixpanel.
 * - Management of consent types that may be required to track an event.
 */
abstract class BaseAnalyticsEvent @JvmOverloads constructor(
    val consentTypes: Set<ConsentType>?,
    val targetProviders: Set<AnalyticsProviderType> = setOf(
        AnalyticsProviderType.Mixpanel,
    ),
) : AnalyticsEvent() {
    override fun getType(): EventType = EventType.Other

    /** Returns a non-empty [value] String or "null". */
    fun safeValue(value: String?): String {
        // Both null and "" become the literal "null", so an absent value still yields a non-empty
        // string.
        return if (value == null || TextUtils.isEmpty(value)) "null" else value
    }

    /** Joins the non-empty strings with "," or returns "N/A" if there are none. */
    fun List<String>.joinNonEmpty(): String {
        // Empty entries are dropped first. ["a", "", "b"] gives "a,b", while ["", ""] and an empty
        // list give "N/A".
        return this.mapNotNull { it.ifEmpty { null } }
            .ifEmpty { null }
            ?.joinToString(",") ?: "N/A"
    }

    /**
     * Equality uses name, consentTypes and parameters only. Events that differ only in
     * targetProviders compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class must match, so two different subclasses with the same fields are never
        // equal.
        if (other == null || javaClass != other.javaClass) return false
        other as BaseAnalyticsEvent

        if (name != other.name) return false
        if (consentTypes != other.consentTypes) return false
        if (parameters != other.parameters) return false

        return true
    }

    /**
     * Hashes the same fields as equals, so equal events always have equal hashes.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + (consentTypes?.hashCode() ?: 0)
        result = 31 * result + (parameters.hashCode())
        return result
    }
}
