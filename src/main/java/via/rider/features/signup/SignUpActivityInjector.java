package via.rider.features.signup;

/**
 * Activity-component slot of the sign-up screen. Its activity gets no members injected through the
 * activity component, so the slot declares no injection method.
 */
public interface SignUpActivityInjector {
}
