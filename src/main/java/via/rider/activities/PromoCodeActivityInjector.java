package via.rider.activities;

/**
 * Activity-component slot of the promo code screen.
 */
public interface PromoCodeActivityInjector {
    void injectPromoCodeActivity(PromoCodeActivity promoCodeActivity);
}
