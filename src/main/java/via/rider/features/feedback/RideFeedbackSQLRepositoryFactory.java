/*
 * Supplies the ride feedback SQL repository: the provider builds it from the Context, and a null
 * from the provider fails fast with a NullPointerException.
 */
package via.rider.features.feedback;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.repository.RideFeedbackSQLRepository;

public final class RideFeedbackSQLRepositoryFactory {
  public static RideFeedbackSQLRepository provideRideFeedbackSQLRepository(FeedbackRepositoryProvider feedbackRepositoryProvider, Context context) {
    return Preconditions.checkNotNullFromProvides(feedbackRepositoryProvider.provideRideFeedbackSQLRepository(context));
  }
}
