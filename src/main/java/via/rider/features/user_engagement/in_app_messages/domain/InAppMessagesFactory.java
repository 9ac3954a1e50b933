/*
 * Builds an InAppMessageStarter with InAppMessageStarterFactory.INSTANCE.createStarter from the
 * application, and rejects a null result with NullPointerException.
 */
package via.rider.features.user_engagement.in_app_messages.domain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.RiderApplication;

public final class InAppMessagesFactory {
  public static InAppMessageStarter get(RiderApplication riderApplication) {
    return Preconditions.checkNotNullFromProvides(InAppMessageStarterFactory.INSTANCE.createStarter(riderApplication));
  }
}
