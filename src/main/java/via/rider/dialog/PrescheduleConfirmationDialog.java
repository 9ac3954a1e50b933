/*
 * Builds a confirmation dialog from a possibly null booking response. onCreate fills the title and
 * message, hiding any that are empty. It relabels the confirm button when the response gives text
 * and shows the book-return button only when the caller asked for it and the response names it.
 * Each button dismisses the dialog and then passes the same response to the listener.
 */
package via.rider.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import via.rider.frontend.response.PrescheduledRecurringRideResponse;
import via.rider.infra.dialog.BaseDialog;
import warwick.uni.R;

/**
 * Confirms a prescheduled (possibly recurring) booking with the texts the backend sent: title,
 * message, the confirm button and, when asked for, a button to book the return ride.
 */
public class PrescheduleConfirmationDialog extends BaseDialog {

    public interface ConfirmationClickListener {
        /** The rider acknowledged the confirmation. */
        void onConfirmClicked(@Nullable PrescheduledRecurringRideResponse response);

        /** The rider asked to book the return ride. */
        void onBookReturnClicked(@Nullable PrescheduledRecurringRideResponse response);
    }

    @Nullable
    private final PrescheduledRecurringRideResponse response;
    /**
     * Not enough on its own: the response must also carry book-return text.
     */
    private final boolean showBookReturn;
    @Nullable
    private ConfirmationClickListener confirmationClickListener;

    public PrescheduleConfirmationDialog(@NonNull Activity activity, @Nullable PrescheduledRecurringRideResponse response,
                                         boolean showBookReturn) {
        super(activity, 0);
        this.response = response;
        this.showBookReturn = showBookReturn;
    }

    public void setConfirmationClickListener(@Nullable ConfirmationClickListener listener) {
        confirmationClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_preschedule_confirmation_corenet);
        setText(R.id.prescheduleConfirmationTitle, response != null ? response.getTitle() : null);
        // Prefers getMessage and falls back to getResponseMessage when that is empty; a null
        // response hides the message.
        String message = response == null ? null
                : !TextUtils.isEmpty(response.getMessage()) ? response.getMessage() : response.getResponseMessage();
        setText(R.id.prescheduleConfirmationMessage, message);

        Button confirm = findViewById(R.id.prescheduleConfirmationConfirm);
        // When the text is empty, the layout's default label stays.
        if (response != null && !TextUtils.isEmpty(response.getResponseButtonText())) {
            confirm.setText(response.getResponseButtonText());
        }
        confirm.setOnClickListener(v -> {
            // Dismisses first, then notifies the listener.
            dismiss();
            if (confirmationClickListener != null) confirmationClickListener.onConfirmClicked(response);
        });

        Button bookReturn = findViewById(R.id.prescheduleConfirmationBookReturn);
        String bookReturnText = response != null ? response.getBookReturnButtonText() : null;
        // For example, showBookReturn true with empty text hides the button and attaches no
        // listener.
        if (showBookReturn && !TextUtils.isEmpty(bookReturnText)) {
            bookReturn.setText(bookReturnText);
            bookReturn.setVisibility(View.VISIBLE);
            bookReturn.setOnClickListener(v -> {
                dismiss();
                if (confirmationClickListener != null) confirmationClickListener.onBookReturnClicked(response);
            });
        } else {
            bookReturn.setVisibility(View.GONE);
        }
    }

    private void setText(int viewId, @Nullable String text) {
        // The view must exist in the layout; null or empty text hides it.
        TextView view = findViewById(viewId);
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
