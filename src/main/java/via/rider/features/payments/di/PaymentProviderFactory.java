/*
 * Supplies an OpalConnectPaymentClient straight from the held PaymentsModule. No other dependency
 * is resolved, so get() is one module call plus a null check.
 */
package via.rider.features.payments.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.features.payments.providers.OpalConnectPaymentClient;

public final class PaymentProviderFactory implements Factory<OpalConnectPaymentClient> {
  private final PaymentsModule module;

  public PaymentProviderFactory(PaymentsModule module) {
    this.module = module;
  }

  @Override
  public OpalConnectPaymentClient get() {
    return provideOpalConnectPaymentClient(module);
  }

  public static OpalConnectPaymentClient provideOpalConnectPaymentClient(PaymentsModule instance) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideOpalConnectPaymentClient());
  }
}
