/*
 * Supplies the last-feedback repository by asking the given provider to build it from an Android
 * Context, and rejects a null result with a NullPointerException.
 */
package via.rider.features.feedback;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.repository.LastFeedbackRepository;

public final class LastFeedbackRepositoryFactory {
  public static LastFeedbackRepository provideLastFeedbackRepository(
      FeedbackRepositoryProvider feedbackRepositoryProvider, Context context) {
    return Preconditions.checkNotNullFromProvides(feedbackRepositoryProvider.provideLastFeedbackRepository(context));
  }
}
