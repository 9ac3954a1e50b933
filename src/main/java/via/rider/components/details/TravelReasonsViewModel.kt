package via.rider.components.details

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import via.rider.RiderApplication
import via.rider.features.authentication.domain.UserAuthenticationChecker
import via.rider.features.city.CityManagerProvider
import via.rider.frontend.entity.clientinfo.ClientDetails
import via.rider.frontend.response.TravelReasonResponse
import via.rider.infra.frontend.repository.core.Resource
import via.rider.infra.frontend.repository.core.Status
import via.rider.util.ClientUtil

class TravelReasonsViewModel(
  private val repository: TravelReasonRepository2,
  private val isUserAuthenticatedUseCase: UserAuthenticationChecker,
) : ViewModel() {

  /**
   * A new ClientUtil is created on each read, using the application instance. The repository's
   * ClientUtil is not used.
   */
  val currentClientDetails: ClientDetails?
    get() = ClientUtil(RiderApplication.getInstance()).clientDetails

  /**
   * Forwards the loading, success and error states of a resource to the matching observers.
   */
  private fun handleResourceState(
    progressObserver: Observer<Boolean>,
    travelReasonObserver: Observer<TravelReasonResponse>,
    errorObserver: Observer<Exception>,
    it: Resource<TravelReasonResponse>
  ) {
    when (it.status) {
      Status.SUCCESS -> {
        progressObserver.onChanged(false)
        // A success with null data stops the progress indicator but sends nothing to the data
        // observer.
        it.data?.let { travelReasonResponse ->
          travelReasonObserver.onChanged(travelReasonResponse)
        }
      }

      Status.LOADING -> {
        progressObserver.onChanged(true)
      }

      // Progress is set to false here, so the loading indicator stops on error.
      Status.ERROR -> {
        progressObserver.onChanged(false)
        it.error?.let { apiError ->
          errorObserver.onChanged(apiError)
        }
      }
    }
  }

  /**
   * Observes the travel reasons from the repository and reports progress, data and errors.
   */
  fun observeTravelReasons(
    owner: LifecycleOwner,
    progressObserver: Observer<Boolean>,
    observer: Observer<TravelReasonResponse>,
    errorObserver: Observer<Exception>
  ) {
    val currentCityInfo = CityManagerProvider.get().cityInfo

    val currentClientDetails = currentClientDetails

    // If the user is not authenticated, or city info or client details are missing, no request is
    // made. The caller gets progress false and an error.
    if (!isUserAuthenticatedUseCase.isUserAuthenticated() ||
      currentCityInfo == null ||
      currentClientDetails == null
    ) {
      // Stop the loading screen
      progressObserver.onChanged(false)
      errorObserver.onChanged(Exception("Missing info for calling the loadTraverReasons API"))
      return
    }

    // Each call adds another observer tied to owner and starts a separate load.
    repository
      .getTravelReasons()
      .observe(
        owner,
        {
          // As per the API response this Method update the loading, success and error
          handleResourceState(progressObserver, observer, errorObserver, it)
        }
      )
  }
}
