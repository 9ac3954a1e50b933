package via.rider.interfaces;

/**
 * Lets a dialog decide, at the moment it is asked to show, whether it may appear.
 */
public interface DialogVisibilityGate {
    boolean canShow();
}
