package via.rider.interfaces;

/**
 * Told when a sign-up verification step (e.g. resending a code from an error dialog) starts and
 * when it is done, so the screen can show and hide its progress.
 */
public interface SignUpVerificationCallback {
    void onStart();

    void onFinish();
}
