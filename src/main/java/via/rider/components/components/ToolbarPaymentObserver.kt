/*
 * Binds the toolbar view to payment-method and toolbar LiveData while the observed lifecycle is
 * started. On each start it creates both view models through the factories, hands the toolbar view
 * model to the view, and registers the view's observers with the activity as owner. On stop it
 * removes those observers from the instances stored at start. By default the factories supply
 * CurrentPaymentMethodViewModel.getInstance and the activity-scoped ToolbarViewModel, and other
 * factories can be passed in.
 */
package via.rider.components.components

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import via.rider.features.payment_methods.viewmodel.CurrentPaymentMethodViewModel
import via.rider.viewmodel.ToolbarViewModel

/**
 * Handles observation of [CurrentPaymentMethodViewModel.getLiveUiModel] and [ToolbarViewModel.getPaymentViewVisibility]
 *
 * Use the instance of this class that you want to observe these LiveData instances in [FragmentActivity.getLifecycle]
 */
class ToolbarPaymentObserver @JvmOverloads internal constructor(
    private val activity: FragmentActivity,
    private val toolbarView: ToolbarView,
    private val currentPaymentMethodViewModelFactory: () -> CurrentPaymentMethodViewModel = {
        createCurrentPaymentMethodViewModel(
            activity
        )
    },
    private val toolbarViewModelFactory: () -> ToolbarViewModel = { createToolbarViewModel(activity) }
) : DefaultLifecycleObserver {
    // Kept from onStart so onStop removes observers from the same instances; each stays null until
    // the first start.
    private var currentPaymentMethodViewModel: CurrentPaymentMethodViewModel? = null
    private var toolbarViewModel: ToolbarViewModel? = null

    override fun onStart(owner: LifecycleOwner) {
        val currentPms = currentPaymentMethodViewModelFactory().also {
            this.currentPaymentMethodViewModel = it
        }
        val toolbarVm = toolbarViewModelFactory().also {
            this.toolbarViewModel = it
        }
        toolbarView.setPendingViewModel(toolbarVm)

        // The activity is the owner, and onStop removes each observer so the next start can
        // register it again.
        currentPms.liveUiModel.observe(activity, toolbarView.getPaymentMethodObserver())
        toolbarVm.paymentViewVisibility.observe(activity, toolbarView.getPaymentViewVisibilityObserver())
        // observe hamburger menu button visibility state
        toolbarVm.hamburgerMenuButtonVisibility.observe(
            activity,
            toolbarView.getHamburgerMenuButtonVisibilityObserver()
        )
    }

    override fun onStop(owner: LifecycleOwner) {
        currentPaymentMethodViewModel
            ?.liveUiModel
            ?.removeObserver(toolbarView.paymentMethodObserver)
        toolbarViewModel?.apply {
            paymentViewVisibility.removeObserver(toolbarView.getPaymentViewVisibilityObserver())
            hamburgerMenuButtonVisibility.removeObserver(toolbarView.getHamburgerMenuButtonVisibilityObserver())
        }
    }

    companion object {
        private fun createCurrentPaymentMethodViewModel(activity: FragmentActivity): CurrentPaymentMethodViewModel =
            CurrentPaymentMethodViewModel.getInstance(activity)

        private fun createToolbarViewModel(activity: FragmentActivity): ToolbarViewModel =
            ViewModelProvider(activity).get(ToolbarViewModel::class.java)
    }
}
