/*
 * Cycles through a list of canned bodies per URL, keyed on the exact URL string.
 */
package via.rider.frontend.interceptors.mock

class MockResponseSequencer {
    private val callsPerApi: HashMap<String, Int> = HashMap()

    private fun getCount(url: String): Int {
        return callsPerApi.getOrDefault(url, 0)
    }

    private fun onCall(url: String) {
        callsPerApi[url] = callsPerApi.getOrDefault(url, 0) + 1
    }

    internal fun getResponseForCount(url: String, possibleResponses: List<String>): String? {
        val count = getCount(url)
        onCall(url)
        // The count is read before onCall, so with three responses the calls pick indices 0, 1, 2,
        // 0; an empty list throws ArithmeticException.
        return possibleResponses[count % possibleResponses.size]
    }
}
