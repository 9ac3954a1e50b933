package via.rider.features.proposal.usecase

import via.rider.repository.OneTimeDialogRepository

/**
 * This class changes no state itself. It only negates the repository flag.
 */
class DeeplinkDialogGate(private val oneTimeDialogRepository: OneTimeDialogRepository) {

    /** @return true if the deeplink dialog has NOT been shown yet (i.e. it should be shown). */
    fun shouldShowDeeplinkDialog(): Boolean = !oneTimeDialogRepository.isDeeplinkDialogShown()
}
