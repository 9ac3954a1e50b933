/*
 * Starts the Lokalise SDK from credentials stored as string resources and returns a resources
 * wrapper. It returns null without initializing anything when either value is missing.
 */
package via.rider.application.usecases

import com.lokalise.sdk.Lokalise
import com.lokalise.sdk.LokaliseResources
import via.rider.RiderApplication
import via.rider.util.JsonUtils

class LokaliseInitializer {

    fun loadLokaliseResources(application: RiderApplication): LokaliseResources? {
        val token = JsonUtils.getStringResource(application, "string_lokalize_sdk_token")
        val projectId = JsonUtils.getStringResource(application, "string_lokalize_project_id")
        if (token == null) return null
        if (projectId == null) return null
        Lokalise.init(application, token, projectId)
        // Keeps the SDK on released translations, then requests an update before the wrapper is
        // built.
        Lokalise.setPreRelease(false)
        Lokalise.updateTranslations()
        return LokaliseResources(application)
    }
}
