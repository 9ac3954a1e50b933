/*
 * Holds the reply to an account deletion request, built by Jackson from JSON.
 */
package via.rider.frontend.response.account

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import via.rider.infra.entity.announcement.Announcement
import via.rider.infra.frontend.response.BaseResponse

/**
 * The JSON key announcement fills deleteAccountAnnouncement, while uuid is only passed on to
 * BaseResponse and not kept as a property here.
 */
class DeleteAccountResponse @JsonCreator constructor(
    @JsonProperty("uuid") uuid: String?,
    @JsonProperty("status") val status: String?,
    @JsonProperty("announcement") val deleteAccountAnnouncement: Announcement?
) : BaseResponse(uuid)
