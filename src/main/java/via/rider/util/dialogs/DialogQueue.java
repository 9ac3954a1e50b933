package via.rider.util.dialogs;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Queue;

import via.rider.activities.RiderActivity;
import via.rider.components.AppDialog;
import via.rider.infra.utils.Optional;

/**
 *
 * Shows the dialogs of an activity one at a time, using the activity's dialog queue.
 *
 * Each AppDialog gets a close listener which polls the closed dialog
 * from the head of the queue and shows the next one.
 *
 */
@Deprecated
public class DialogQueue {

    private Queue<AppDialog> getQueue(@NonNull Activity activity){
        if (activity instanceof RiderActivity) {
            return ((RiderActivity) activity).getDialogQueue();
        } else {
            throw new RuntimeException(activity.getLocalClassName() + " is null");
        }
    }

    /**
     * The queue head is the dialog on screen. A null activity is ignored.
     */
    public void enqueue(@Nullable Activity activity, @NonNull AppDialog appDialog){
        if (activity == null) return;
        Queue<AppDialog> dialogs = getQueue(activity);

        // Must be checked before the offer below. Only a dialog added to an empty queue shows
        // itself; later ones wait for the close listener.
        if (dialogs.isEmpty()) {
            appDialog.show();
        }
        appDialog.setOnCloseListener((dialog) -> {
            // Only the head is removed, so closing a dialog that is still waiting leaves the queue
            // as it is.
            if (dialogs.peek() == dialog) {
                dialogs.poll();
            }

            // Nothing more is shown once the activity is finishing.
            if (!dialogs.isEmpty() && !activity.isFinishing()) {
                Optional<AppDialog> appDialogOptional = Optional.of(dialogs.peek());
                if (appDialogOptional.isPresent()) {
                    appDialogOptional.get().show();
                }
            }
        });
        dialogs.offer(appDialog);
    }
}
