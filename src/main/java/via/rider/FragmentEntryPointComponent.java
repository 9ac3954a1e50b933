/*
 * Abstract type for Hilt's activity-retained component, adding the entry points that build
 * activity components and expose the retained lifecycle, with no members of its own.
 */
package via.rider;

public abstract class FragmentEntryPointComponent implements dagger.hilt.android.components.ActivityRetainedComponent,
    dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
    dagger.hilt.internal.GeneratedComponent {
}
