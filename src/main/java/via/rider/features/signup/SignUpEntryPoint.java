package via.rider.features.signup;

/**
 * Activity-component entry point of the sign-up flow. The sign-up screens read their dependencies
 * through their own providers, so it declares no accessor.
 */
public interface SignUpEntryPoint {
}
