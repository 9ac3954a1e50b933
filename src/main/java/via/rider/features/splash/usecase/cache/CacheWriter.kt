package via.rider.features.splash.usecase.cache

/**
 * A simple interface specifically for writing data into a cache.
 * T: The type of data being cached.
 */
interface CacheWriter<T> {
    /**
     * Caches the response
     */
    fun set(
        response: T?,
        localCacheVersion: Long? = null,
    )
}
