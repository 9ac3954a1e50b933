/*
 * Supplies an OfflinePaymentClient from the held PaymentsModule, taking no other dependencies.
 */
package via.rider.features.payments.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.features.payments.providers.OfflinePaymentClient;

public final class PaymentProviderNFactory implements Factory<OfflinePaymentClient> {
  private final PaymentsModule module;

  public PaymentProviderNFactory(PaymentsModule module) {
    this.module = module;
  }

  @Override
  public OfflinePaymentClient get() {
    return provideOfflinePaymentClient(module);
  }

  public static OfflinePaymentClient provideOfflinePaymentClient(PaymentsModule instance) {
    // The module method called here has a different name from this static wrapper; both yield the
    // OfflinePaymentClient, and a null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideViaPaymentClient());
  }
}
