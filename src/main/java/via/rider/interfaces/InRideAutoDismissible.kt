package via.rider.interfaces

/**
 * A screen model whose dialogs close by themselves once the ride moves on (e.g. the rider boards);
 * it is told when that happened.
 */
interface InRideAutoDismissible {
    fun onDialogAutoDismissed()
}
