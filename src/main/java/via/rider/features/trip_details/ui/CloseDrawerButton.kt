/*
 * Embeds a Compose close button in a View layout and binds it to TripDetailsViewModel2. Content
 * takes the ViewModelStoreOwner from the composition and gets the view model scoped to that owner,
 * using the owner's default creation extras. It then collects the enabled flag as state and sends
 * clicks back through onCloseClicked.
 */
package via.rider.features.trip_details.ui

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import via.rider.features.trip_details.viewmodel.TripDetailsViewModel2

class CloseDrawerButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {

    init {
        // Disposing on detach releases the composition and its flow collection when the view
        // leaves the window.
        setViewCompositionStrategy(
            ViewCompositionStrategy
                .DisposeOnDetachedFromWindow
        )
    }

    @Composable
    override fun Content() {
        // Throws during composition when no owner is provided, since the view model cannot be
        // scoped without one.
        val viewModelStoreOwner = LocalViewModelStoreOwner.current
            ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")

        val factoryOwner = viewModelStoreOwner as? HasDefaultViewModelProviderFactory

        // Owners without a default factory get empty extras.
        val extras = if (factoryOwner != null) {
            factoryOwner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }

        val viewModel: TripDetailsViewModel2 = viewModel(
            viewModelStoreOwner = viewModelStoreOwner,
            extras = extras
        )

        val isCloseButtonEnabled by viewModel.isCloseButtonEnabled().collectAsState()

        CloseButton(isCloseButtonEnabled) {
            viewModel.onCloseClicked()
        }
    }
}
