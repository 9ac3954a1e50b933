package via.rider.frontend.interceptors.mock

import okhttp3.HttpUrl

object MockScenarioManager {

    const val ARG_TEST_CONFIG = "test_config"
    const val HEADER_MOCK_SCENARIO = "X-Via-Mock-Scenario"
    const val HEADER_MOCK_REQUEST_INDEX = "X-Via-Mock-Request-Index"

    /**
     * Volatile so a scenario set on one thread is seen by the threads that read it while building
     * requests. Only configure and clear change it.
     */
    @Volatile
    var scenario: String? = null
        private set

    private val requestCounter = EndpointCallCounter()

    // region Public API

    /**
     * Sets the active mock [scenario] and resets the per-endpoint request counters.
     */
    @JvmStatic
    fun configure(scenarioId: String?) {
        // A new scenario starts with fresh counters, so request indices restart from zero rather
        // than carrying over.
        scenario = scenarioId
        requestCounter.reset()
    }

    /**
     * Returns the number of times a request already happened with this url
     */
    @JvmStatic
    fun currentRequestIndex(url: HttpUrl): Int = requestCounter.currentIndex(url)

    /**
     * Increments and returns the number of times a request happened with this endpoint path
     */
    @JvmStatic
    fun incrementRequestIndex(endpointPath: String): Int = requestCounter.increment(endpointPath)

    /**
     * Keeps the active scenario and resets only the counts.
     */
    @JvmStatic
    fun resetRequestCounters() {
        requestCounter.reset()
    }

    @JvmStatic
    fun clear() {
        scenario = null
        requestCounter.reset()
    }

    // endregion
}
