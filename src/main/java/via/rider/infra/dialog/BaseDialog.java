package via.rider.infra.dialog;

import android.app.Activity;
import android.app.Dialog;

/**
 * A dialog shown over an activity; it is not shown once the activity is finishing.
 */
public class BaseDialog extends Dialog {

    private final Activity mActivity;

    public BaseDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        mActivity = activity;
    }

    @Override
    public void show() {
        if (!mActivity.isFinishing()) {
            super.show();
        }
    }
}
