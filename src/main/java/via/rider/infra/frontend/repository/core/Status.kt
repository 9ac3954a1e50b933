package via.rider.infra.frontend.repository.core

/**
 * The loading status a Resource carries.
 */
enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
