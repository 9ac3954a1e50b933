/*
 * Kiosk countdown dialog. The constructor clamps the count and blocks cancelling, and onCreate
 * sets the title, the message and both buttons. onStart starts a one-second CountDownTimer that
 * rewrites the message through showSecondsLeft, and onStop cancels it. As a result, a dialog that
 * is stopped and shown again starts counting from the full count.
 */
package via.rider.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.annotation.NonNull;

import via.rider.infra.dialog.BaseDialog;
import warwick.uni.R;

/**
 * Kiosk-mode dialog that counts down the seconds left before the rider is logged out. The
 * countdown here is only shown; the session manager runs its own timer and acts when it ends.
 * Confirm keeps the session, decline logs out at once; either closes the dialog.
 */
public class KioskModeCountdownDialog extends BaseDialog {

    public enum KioskDialogType {
        INACTIVITY,
        LOGOUT
    }

    public interface Listener {
        void onConfirm();

        void onDecline();
    }

    private final KioskDialogType type;
    private final int countdownSeconds;
    private final Listener listener;
    private CountDownTimer timer;
    private TextView messageView;

    public KioskModeCountdownDialog(@NonNull Activity activity, @NonNull KioskDialogType type, int countdownSeconds,
                                    @NonNull Listener listener) {
        super(activity, 0);
        this.type = type;
        // Negative input becomes 0; for example, -5 gives a timer of 0 ms that finishes at once
        // and shows 0.
        this.countdownSeconds = Math.max(0, countdownSeconds);
        this.listener = listener;
        // Back and outside touches cannot close the dialog; only the two buttons do.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_kiosk_countdown_corenet);
        TextView titleView = findViewById(R.id.kioskCountdownTitle);
        messageView = findViewById(R.id.kioskCountdownMessage);
        titleView.setText(type == KioskDialogType.INACTIVITY ? R.string.kiosk_inactivity_title : R.string.kiosk_logout_title);
        showSecondsLeft(countdownSeconds);
        findViewById(R.id.kioskCountdownConfirm).setOnClickListener(v -> {
            // The dialog is dismissed before the listener runs, so it is already closing when the
            // listener acts.
            dismiss();
            listener.onConfirm();
        });
        findViewById(R.id.kioskCountdownDecline).setOnClickListener(v -> {
            dismiss();
            listener.onDecline();
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Cancels any earlier timer so that a second onStart never leaves two timers writing the
        // message.
        stopTimer();
        // For example, 30 seconds becomes a 30,000 ms timer that ticks each second.
        timer = new CountDownTimer(countdownSeconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up: with 29,400 ms left it shows 30, so 0 appears only in onFinish.
                showSecondsLeft((int) Math.ceil(millisUntilFinished / 1000.0));
            }

            @Override
            public void onFinish() {
                showSecondsLeft(0);
            }
        };
        timer.start();
    }

    @Override
    protected void onStop() {
        stopTimer();
        super.onStop();
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void showSecondsLeft(int seconds) {
        // Guards against calls made before onCreate has found the view.
        if (messageView == null) return;
        int message = type == KioskDialogType.INACTIVITY ? R.string.kiosk_inactivity_message : R.string.kiosk_logout_message;
        // The chosen format string receives the seconds as its argument.
        messageView.setText(getContext().getString(message, seconds));
    }
}
