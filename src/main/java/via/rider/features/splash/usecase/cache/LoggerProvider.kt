package via.rider.features.splash.usecase.cache

import via.rider.infra.logging.ViaLogger

/**
 * The logger the splash caches share.
 */
object LoggerProvider {
    private val logger: ViaLogger = ViaLogger.getLogger(BaseCache::class.java)

    fun logger(): ViaLogger = logger
}
