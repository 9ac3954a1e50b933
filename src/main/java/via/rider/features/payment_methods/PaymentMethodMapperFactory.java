/*
 * Supplies a PaymentMethodMapper made by the module from Android Resources. get() resolves both
 * providers, and create delegates to providePaymentMethodMapper and rejects a null result.
 */
package via.rider.features.payment_methods;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import via.rider.features.payment_methods.mapper.PaymentMethodMapper;

public final class PaymentMethodMapperFactory implements Factory<PaymentMethodMapper> {
  private final Provider<PaymentMethodsModule> module;

  private final Provider<Resources> resourcesProvider;

  public PaymentMethodMapperFactory(Provider<PaymentMethodsModule> module,
      Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public PaymentMethodMapper get() {
    return create(module.get(), resourcesProvider.get());
  }

  /**
   * Can be called directly when the module and resources are already at hand, skipping the
   * providers.
   */
  public static PaymentMethodMapper create(PaymentMethodsModule instance, Resources resources) {
    return Preconditions.checkNotNullFromProvides(instance.providePaymentMethodMapper(resources));
  }
}
