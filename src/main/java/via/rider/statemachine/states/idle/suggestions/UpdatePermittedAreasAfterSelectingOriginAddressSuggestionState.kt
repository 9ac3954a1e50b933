/*
 * Declares no members, so its behaviour comes entirely from EditOriginAddressState using
 * EditIdleAddressStatePayload.
 */
package via.rider.statemachine.states.idle.suggestions

import via.rider.statemachine.payload.EditIdleAddressStatePayload

class UpdatePermittedAreasAfterSelectingOriginAddressSuggestionState : EditOriginAddressState<EditIdleAddressStatePayload>()
