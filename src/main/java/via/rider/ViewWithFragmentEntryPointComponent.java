package via.rider;

/**
 * Lists no app interfaces, so no app injector is reachable at this level.
 */
public abstract class ViewWithFragmentEntryPointComponent implements dagger.hilt.android.components.f,
    dagger.hilt.android.internal.lifecycle.c.d, dagger.hilt.internal.a {
}
