/*
 * Lets a caller switch a loading state on the implementer and signal that it closed.
 */
package via.rider.interfaces;

public interface LoadingListener {

    void setLoading(boolean loading);

    void onClose();
}
