package via.rider.fragments;

/**
 * Fragment-component slot of the main fragment. That fragment is not part of this build, so the
 * slot declares no injection method.
 */
public interface MainFragmentInjector {
}
