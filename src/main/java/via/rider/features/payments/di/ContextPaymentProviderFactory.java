/*
 * Supplies an ExternalPaymentClient by passing the resolved Context to the PaymentsModule's
 * provideStripePaymentClient. The module is held directly, and only the context is looked up on
 * each get().
 */
package via.rider.features.payments.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import via.rider.features.payments.providers.ExternalPaymentClient;

public final class ContextPaymentProviderFactory implements Factory<ExternalPaymentClient> {
  private final PaymentsModule module;

  private final Provider<Context> contextProvider;

  public ContextPaymentProviderFactory(PaymentsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ExternalPaymentClient get() {
    return provideStripePaymentClient(module, contextProvider.get());
  }

  public static ExternalPaymentClient provideStripePaymentClient(PaymentsModule instance,
      Context context) {
    // A null client from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideStripePaymentClient(context));
  }
}
