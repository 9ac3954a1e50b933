package via.rider.exception

/**
 * Checked exception for mapping failures.
 */
class MapperException(override val message: String?) : Exception(message)
