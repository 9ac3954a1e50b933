package via.rider;

/**
 * Lists no app injectors. The fragment injectors are on ViewModelEntryPointComponent instead.
 */
public abstract class FragmentEntryPointComponent implements dagger.hilt.android.components.b,
    dagger.hilt.android.internal.managers.a.a_2, dagger.hilt.android.internal.managers.b.d,
    dagger.hilt.internal.a {
}
