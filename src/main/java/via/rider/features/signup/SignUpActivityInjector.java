package via.rider.features.signup;

import via.rider.activities.SignUpActivity;

/**
 * Activity-component slot of the sign-up screen: sets its injected fields once its context is
 * available.
 */
public interface SignUpActivityInjector {
    void injectSignUpActivity(SignUpActivity activity);
}
