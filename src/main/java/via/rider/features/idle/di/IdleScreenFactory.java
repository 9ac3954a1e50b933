/*
 * Static helper that builds the idle screen state through IdleModule from the dialog manager and
 * resources, throwing if the module returns null.
 */
package via.rider.features.idle.di;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.features.dialog.DialogManager;
import via.rider.features.idle.IdleScreenState;

public final class IdleScreenFactory {
  public static IdleScreenState provideIdleScreen(IdleModule instance, DialogManager dialogManager,
      Resources resources) {
    return Preconditions.checkNotNullFromProvides(instance.provideIdleScreen(dialogManager, resources));
  }
}
