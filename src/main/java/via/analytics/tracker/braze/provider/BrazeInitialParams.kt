/*
 * An empty brazeSecret makes the factory skip creating a Braze provider.
 */
package via.analytics.tracker.braze.provider

data class BrazeInitialParams(
    val brazeSecret: String,
    val brazeEndpoint: String,
)
