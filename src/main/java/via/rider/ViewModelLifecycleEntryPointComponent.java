/*
 * Abstract type for Hilt's view-with-fragment component, adding no interfaces of its own.
 */
package via.rider;

public abstract class ViewModelLifecycleEntryPointComponent implements dagger.hilt.android.components.ViewWithFragmentComponent,
    dagger.hilt.internal.GeneratedComponent {
}
