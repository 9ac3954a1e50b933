/*
 * Supplies the WorkManager that AppModule.provideWorkManager obtains from a Context; a null result
 * throws NullPointerException.
 */
package via.rider;

import android.content.Context;

import androidx.work.WorkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WorkManagerFactory {
  public static WorkManager provideWorkManager(AppModule appModule, Context context) {
    return Preconditions.checkNotNullFromProvides(appModule.provideWorkManager(context));
  }
}
