/*
 * Adds a page-ready hook to the URL guard; by default it does nothing.
 */
package via.rider.interfaces.web;

public interface PageReadyUrlGuard extends JavascriptUrlGuard {

    default void onPageReady() {}
}
