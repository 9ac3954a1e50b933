/*
 * Builds PaymentsUseCase via AppModule.providePaymentsUseCase from a Context and the local rider
 * configuration repository, forwarding both unchanged; checkNotNullFromProvides throws
 * NullPointerException when the module returns null.
 */
package via.rider;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.features.payments.usecase.PaymentsUseCase;
import via.rider.repository.LocalRiderConfigurationRepository;

public final class PaymentsUseCaseFactory {
  public static PaymentsUseCase providePaymentsUseCase(AppModule appModule, Context context,
      LocalRiderConfigurationRepository localRiderConfigurationRepository) {
    return Preconditions.checkNotNullFromProvides(appModule.providePaymentsUseCase(context, localRiderConfigurationRepository));
  }
}
