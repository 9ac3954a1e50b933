/*
 * Jackson reads the SSO login URL reply into this Serializable class, where uuid is non-null and
 * url, read from sso_saml_login_url, may be null.
 */
package via.rider.features.authentication.external.data.network.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

data class GetSsoLoginUrlResponse @JsonCreator constructor(
    @JsonProperty("uuid")
    val uuid: String,
    @JsonProperty("sso_saml_login_url")
    val url: String?,
) : Serializable
