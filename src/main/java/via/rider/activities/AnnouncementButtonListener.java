/*
 * Routes an announcement dialog's OK and dismiss callbacks to the matching button action handlers
 * held by an ErrorInfo, handing each handler and the stored activity to
 * MapActivity.handleButtonAction.
 */
package via.rider.activities;

import via.rider.dialog.DefaultAnnouncementDialog;
import via.rider.infra.entity.announcement.AnnouncementButtonAction;
import via.rider.statemachine.viewaction.ButtonActionHandler;
import via.rider.statemachine.viewaction.ErrorInfo;

class AnnouncementButtonListener implements DefaultAnnouncementDialog.AnnouncementDialogCallback {

    final MapActivity mapActivity;
    /**
     * Handlers are looked up here on each callback rather than copied at construction.
     */
    final ErrorInfo errorInfo;

    AnnouncementButtonListener(MapActivity portalActivity, ErrorInfo errorInfo)
    {
        mapActivity = portalActivity;
        this.errorInfo = errorInfo;
    }

    @Override
    public void onOk() {
        MapActivity.handleButtonAction(mapActivity, (ButtonActionHandler) errorInfo.getActionHandlers().get(AnnouncementButtonAction.OK));
    }

    @Override
    public void onDismiss() {
        // Dismiss uses the DISMISS entry, kept separate from OK.
        MapActivity.handleButtonAction(mapActivity, (ButtonActionHandler) errorInfo.getActionHandlers().get(AnnouncementButtonAction.DISMISS));
    }
}
