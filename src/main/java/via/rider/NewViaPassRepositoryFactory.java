/*
 * Creates the NewViaPassRepository from an Android Context via
 * AppModule.provideNewViaPassRepository; a null result throws NullPointerException.
 */
package via.rider;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.repository.NewViaPassRepository;

public final class NewViaPassRepositoryFactory {
  public static NewViaPassRepository provideNewViaPassRepository(AppModule appModule,
      Context context) {
    return Preconditions.checkNotNullFromProvides(appModule.provideNewViaPassRepository(context));
  }
}
