/*
 * Supplies ClientUtil by handing the context to AppModule's provideClientUtil and rejecting a null
 * result with an exception.
 */
package via.rider;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.util.ClientUtil;

public final class ContextUtilFactory {
  public static ClientUtil provideUtil(AppModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideClientUtil(context));
  }
}
