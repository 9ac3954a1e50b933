package via.rider.features.user_engagement.in_app_messages.domain;

import dagger.internal.e;
import dagger.internal.i;

import via.rider.RiderApplication;

public final class InAppMessagesFactory implements e<InAppMessageStarter> {
  public static InAppMessageStarter get(RiderApplication riderApplication) {
    // No module involved: the starter comes from the shared InAppMessageStarterFactory.INSTANCE.
    return i.d(InAppMessageStarterFactory.INSTANCE.createStarter(riderApplication));
  }
}
