package via.rider.activities.listeners;

import androidx.annotation.NonNull;

import via.rider.frontend.response.UpdateProfileResponse;
import via.rider.infra.frontend.error.APIError;

/**
 * Told how a rider profile update sent to the backend ended.
 */
public interface ProfileUpdateListener {

    void onSuccess(@NonNull UpdateProfileResponse profileUpdate);

    void onError(@NonNull APIError error);
}
