/*
 * Reports the outcome of a feedback form, either cancellation or a submission.
 */
package via.rider.interfaces;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import via.rider.frontend.entity.ride.FeedbackLabel;

public interface FeedbackListener {
    void onCancel();

    /**
     * Only feedbackType is marked non-null; every rating, comment, label list and the anonymity
     * flag may be null, so implementers must check each before use.
     */
    void onFeedbackSubmitted(@Nullable Integer tripRating, @Nullable String tripComment,
                             @Nullable List<FeedbackLabel> tripFeedbackLabels,
                             @Nullable Integer driverRating,
                             @Nullable Integer vehicleRating, @Nullable String driverComment,
                             @Nullable String vehicleComment, @NonNull String feedbackType,
                             @Nullable Boolean isAnonymous
    );
}
