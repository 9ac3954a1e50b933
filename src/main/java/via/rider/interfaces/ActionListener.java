/*
 * Callback contract with a single no-argument method, invoked when an action happens.
 */
package via.rider.interfaces;

public interface ActionListener {

    void onAction();

}
