/*
 * Exposes Braze's unviewed content-card count as a cold Flow. Each collector subscribes to
 * content-card updates, asks for a refresh, and unsubscribes when collection ends.
 */
package via.rider.features.user_engagement.in_app_messages.domain

import android.content.Context
import com.braze.Braze
import com.braze.events.ContentCardsUpdatedEvent
import com.braze.events.IEventSubscriber
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class GetUnreadMessagesCountUseCase(private val context: Context) {
    operator fun invoke(): Flow<Int> = callbackFlow {
        // trySend does not suspend; a count is dropped if the channel cannot take it.
        val subscriber = IEventSubscriber<ContentCardsUpdatedEvent> { event ->
            trySend(event.unviewedCardCount)
        }

        val braze = Braze.getInstance(context)
        braze.subscribeToContentCardsUpdates(subscriber)
        // Requesting a refresh prompts an update event, so a collector can get a count soon after
        // subscribing.
        braze.requestContentCardsRefresh() // force refresh on subscribe

        // Removes the same subscriber instance registered above, so the listener does not outlive
        // the collector.
        awaitClose {
            Braze.getInstance(context).removeSingleSubscription(
                subscriber,
                ContentCardsUpdatedEvent::class.java
            )
        }
    }
}
