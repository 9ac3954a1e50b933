package via.rider.features.proposal.analytics

/**
 * The type of interaction that triggered a proposal-related analytics event.
 */
enum class ProposalClickType(val analyticsValue: String) {
    /**
     * analyticsValue is what gets sent as click_type, so renaming it changes the reported data.
     */
    SHOW_ROUTE_BUTTON_CLICK("show_route_button_click"),

    CLICK_ON_PROPOSAL("click_on_proposal");
}
