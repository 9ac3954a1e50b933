/*
 * Single no-argument callback invoked on confirmation.
 */
package via.rider.interfaces;

public interface ConfirmListener {

    void onConfirm();
}
