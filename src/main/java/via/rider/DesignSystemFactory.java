/*
 * Builds the ColorPalette2 through AppModule.provideDesignSystem with the given Context; a null
 * palette throws NullPointerException.
 */
package via.rider;

import android.content.Context;

import com.pelvevan.design_system.ColorPalette2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DesignSystemFactory {
  public static ColorPalette2 provideDesignSystem(AppModule appModule, Context context) {
    return Preconditions.checkNotNullFromProvides(appModule.provideDesignSystem(context));
  }
}
