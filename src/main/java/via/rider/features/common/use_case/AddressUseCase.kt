package via.rider.features.common.use_case

import javax.inject.Inject

/**
 * The address use case Hilt injects into the address bottom view and the drawer container. No
 * caller reads a member of it, so it keeps none.
 */
class AddressUseCase @Inject constructor()
