/*
 * Names the flow that a leg-details request comes from; LegDetailsRequest falls back to GENERAL.
 */
package via.rider.frontend.request

enum class LegsDetailsFlowType {
    PROPOSAL,
    NEXT_RIDES,
    NEXT_RIDES_BANNER,
    INTERMODAL,
    GENERAL
}
