/*
 * Injects fields into the application; GeneratedRiderApplication.inject calls it at most once.
 */
package via.rider;

public interface ApplicationInjector {
  void injectApplication(ViaRiderProdApplication viaRiderApplication);
}
