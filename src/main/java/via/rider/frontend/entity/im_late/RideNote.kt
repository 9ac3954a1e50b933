/*
 * Holds one note attached to a booking, which Jackson reads from "note_type" and "contents", and
 * either value may be null.
 */
package via.rider.frontend.entity.im_late

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Contains information about a ride note.
 */
data class RideNote(
    @param:JsonProperty("note_type") val type: String?,
    @param:JsonProperty("contents") val content: String?
) {
    override fun toString(): String {
        return "RideNotes(type=$type, content=$content)"
    }
}
