package via.rider.activities;

import androidx.annotation.NonNull;

import via.rider.features.authentication.domain.UserAuthenticationChecker;

/**
 * A screen's view of the sign-in state; each call asks the checker again.
 */
public class AuthenticationState {

    @NonNull
    private final UserAuthenticationChecker checker;

    public AuthenticationState(@NonNull UserAuthenticationChecker checker) {
        this.checker = checker;
    }

    public boolean isAuthenticated() {
        return checker.isUserAuthenticated();
    }
}
