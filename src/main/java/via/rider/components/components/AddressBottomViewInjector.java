package via.rider.components.components;

/**
 * Injects the members of an {@link AddressBottomView}.
 */
public interface AddressBottomViewInjector {
  /**
   * The generated component is cast to this type in AddressBottomViewBase.inject.
   */
  void injectAddressBottomView(AddressBottomView addressBottomView);
}
