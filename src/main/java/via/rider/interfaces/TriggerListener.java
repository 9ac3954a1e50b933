/*
 * Single no-argument callback invoked when a trigger fires.
 */
package via.rider.interfaces;

public interface TriggerListener {
    void onTriggered();
}
