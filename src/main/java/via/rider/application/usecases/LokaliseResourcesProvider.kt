/*
 * Hands out Lokalise resources only when the application reports Lokalise as configured, and
 * returns null otherwise. Native library load failures are logged and turned into null. Any other
 * exception reaches the caller.
 */
package via.rider.application.usecases

import com.getkeepsafe.relinker.MissingLibraryException
import com.lokalise.sdk.LokaliseResources
import via.rider.RiderApplication
import via.rider.infra.logging.ViaLogger

class LokaliseResourcesProvider(
    private val application: RiderApplication,
    private val lokaliseInitializer: LokaliseInitializer,
) {

    fun getLokaliseResources(): LokaliseResources? {
        return if (application.isLokaliseConfigured) {
            loadResources()
        } else {
            null
        }
    }

    private fun loadResources(): LokaliseResources? {
        return try {
            lokaliseInitializer.loadLokaliseResources(application)
        } catch (error: MissingLibraryException) {
            onLoadFailed(error)
        } catch (error: UnsatisfiedLinkError) {
            onLoadFailed(error)
        }
    }

    /**
     * Returns null so that each catch branch can yield it as the value of the try expression.
     */
    private fun onLoadFailed(error: Throwable): LokaliseResources? {
        logger?.error("Lokalise native library initialization failed; using bundled resources", error)
        return null
    }

    companion object {
        private val logger = ViaLogger.getLogger(LokaliseResourcesProvider::class.java)
    }
}
