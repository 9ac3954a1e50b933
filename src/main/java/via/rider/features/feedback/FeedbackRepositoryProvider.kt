/*
 * Builds the two feedback repositories from the given app context. Each call returns a new
 * instance, and the provider keeps no state itself.
 */
package via.rider.features.feedback

import android.content.Context
import via.rider.repository.LastFeedbackRepository
import via.rider.repository.RideFeedbackSQLRepository

class FeedbackRepositoryProvider {
    fun provideLastFeedbackRepository(appContext: Context): LastFeedbackRepository {
        return LastFeedbackRepository(appContext)
    }

    fun provideRideFeedbackSQLRepository(appContext: Context): RideFeedbackSQLRepository {
        return RideFeedbackSQLRepository(appContext)
    }
}
