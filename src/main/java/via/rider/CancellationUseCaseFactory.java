/*
 * Builds a CancelButtonLabelProvider through AppModule.provideCancellationUseCase from an Android
 * Context and a CancellationFeeMapper, both passed straight through; checkNotNullFromProvides
 * throws NullPointerException if the module yields null.
 */
package via.rider;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.features.cancellation.mapper.CancellationFeeMapper;
import via.rider.features.cancellation.usecase.CancelButtonLabelProvider;

public final class CancellationUseCaseFactory {
  public static CancelButtonLabelProvider provideCancellationUseCase(AppModule appModule,
      Context context, CancellationFeeMapper cancellationFeeMapper) {
    return Preconditions.checkNotNullFromProvides(appModule.provideCancellationUseCase(context, cancellationFeeMapper));
  }
}
