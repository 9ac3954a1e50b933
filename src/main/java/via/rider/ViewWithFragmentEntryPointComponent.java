/*
 * Abstract type for Hilt's ViewModel component, adding the entry point through which ViewModel
 * factories are looked up.
 */
package via.rider;

public abstract class ViewWithFragmentEntryPointComponent implements dagger.hilt.android.components.ViewModelComponent,
    dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
