/*
 * Models the channels a referral message can be shared through. Each nested subclass gives its
 * title, icon, view id and channel name, and implements share. Each share first records an
 * InitiateReferral analytics event with the channel and whether a ride is in progress, then hands
 * the message to the channel's app. SMS, email and WhatsApp catch launch failures and show an
 * error dialog instead. The ShareContent passed at construction supplies the text.
 * resolveShareMessage builds a fallback from the rider's referral code when that text is empty.
 */
package via.rider.util.social;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import java.util.HashMap;

import via.analytics.events.EventType;
import via.rider.account.data_manager.AccountDataManager;
import via.rider.activities.RiderActivity;
import via.rider.analytics.legacy.LegacyAnalyticsEvent;
import via.rider.features.user_engagement.analytics.di.AnalyticsEntryPoint;
import via.rider.frontend.entity.sharing.ShareContent;
import via.rider.frontend.response.GetAccountResponse;
import via.rider.util.DialogHelper;
import via.rider.util.ExternalAppLauncher;
import via.rider.util.PackageUtils;

import warwick.uni.R;

public abstract class ShareOption {
    /**
     * Content passed at construction. Subclasses read the share message, email subject and email
     * body from it.
     */
    final ShareContent entity;

    public ShareOption(ShareContent entity) {
        this.entity = entity;
    }

    public abstract String getChannelName();

    /**
     * String resource used as the option's accessibility title.
     */
    @StringRes
    public abstract int getTitleRes();

    @DrawableRes
    public abstract int getIconRes();

    /**
     * Id of the view this option is bound to.
     */
    public abstract int getIdRes();

    public abstract void share(RiderActivity activity, boolean isDuringRide);

    /**
     * The channel passed here is a lower-case tag such as "sms", separate from getChannelName's
     * "SMS". Passing true for isDuringRide gives during_ride "Y", and false gives "N".
     */
    final void trackShare(RiderActivity activity, String channel, boolean isDuringRide) {
        HashMap<String, String> eventData = new HashMap<>();
        eventData.put("channel", channel);
        eventData.put("during_ride", isDuringRide ? "Y" : "N");
        AnalyticsEntryPoint.get().getAnalyticsTracker()
                .track(new LegacyAnalyticsEvent("InitiateReferral", EventType.Social, eventData));
    }

    /**
     * Returns bodyString unless it is null or empty. SMS and email call this; the native, Twitter
     * and WhatsApp options do not.
     */
    final String resolveShareMessage(RiderActivity activity, String bodyString) {
        String messageBody;
        if (TextUtils.isEmpty(bodyString)) {
            // The fallback body resource is a format string that takes the referral code. An empty
            // code is used when no account or rider account is loaded.
            String referralCode;
            GetAccountResponse account = AccountDataManager.get().getData().getAccountResponse();
            if (account != null && account.getRiderAccount() != null) {
                referralCode = account.getRiderAccount().getReferralCode();
            } else {
                referralCode = "";
            } messageBody = String.format(activity.getResources().getString(R.string.refer_friend_fallback_body), referralCode);
        } else {
            messageBody = bodyString;
        }
        return messageBody;
    }

    public static class NativeShareOption extends ShareOption {

        public NativeShareOption(ShareContent entity) {
            super(entity);
        }

        @Override
        public int getTitleRes() {
            return R.string.talkback_share_via_system_options;
        }

        @Override
        public int getIconRes() {
            return R.drawable.ic_share_general;
        }

        @Override
        public int getIdRes() {
            return R.id.ivShareGeneral;
        }

        @Override
        public String getChannelName() {
            return "Native";
        }

        @Override
        public void share(RiderActivity activity, boolean isDuringRide) {
            // Tracking happens before the launch, so the event is recorded even if sharing then
            // fails.
            trackShare(activity, "general", isDuringRide);
            // The message is passed as it is, with no referral-code fallback.
            ExternalAppLauncher.shareText(activity, entity.getShareMessage());
        }
    }

    public static class TwitterShareOption extends ShareOption {
        public TwitterShareOption(ShareContent entity) {
            super(entity);
        }

        @Override
        public int getTitleRes() {
            return R.string.talkback_share_via_twitter;
        }

        @Override
        public int getIconRes() {
            return R.drawable.ic_share_twitter;
        }

        @Override
        public int getIdRes() {
            return R.id.ivShareTwitter;
        }

        @Override
        public String getChannelName() {
            return "Twitter";
        }

        private String getShareText(Context context) {
            String message = entity.getShareMessage();
            // A null or empty message falls back to a fixed Twitter share-text resource, not to
            // the referral-code body.
            if (TextUtils.isEmpty(message)) {
                return context.getResources().getString(R.string.twitter_share_text);
            } else {
                return message;
            }
        }

        @Override
        public void share(RiderActivity activity, boolean isDuringRide) {
            trackShare(activity, "twitter", isDuringRide);
            // The Twitter SDK's TweetComposer builds and shows a tweet composer with the text
            // already filled in.
            new TweetComposer.Builder(activity)
                    .text(getShareText(activity))
                    .show();
        }
    }

    public static class SmsShareOption extends ShareOption {
        public SmsShareOption(ShareContent entity) {
            super(entity);
        }

        @Override
        public int getTitleRes() {
            return R.string.talkback_share_via_sms;
        }

        @Override
        public int getIconRes() {
            return R.drawable.ic_share_text;
        }

        @Override
        public int getIdRes() {
            return R.id.ivShareSMS;
        }

        @Override
        public String getChannelName() {
            return "SMS";
        }

        @Override
        public void share(RiderActivity activity, boolean isDuringRide) {
            trackShare(activity, "sms", isDuringRide);
            try {
                // ACTION_SENDTO with an empty smsto: URI targets messaging apps without choosing a
                // recipient, and sms_body fills in the text.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
                intent.putExtra("sms_body", resolveShareMessage(activity, entity.getShareMessage()));
                intent.putExtra("compose_mode", true);
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // This message is shown when no messaging app can take the intent. Any other
                // failure shows the generic sharing error below.
                DialogHelper.showErrorDialog(activity, activity.getString(R.string.error_no_sendsms_activity));
            } catch (Exception e) {
                DialogHelper.showErrorDialog(activity, activity.getString(R.string.general_sharing_exception));
            }
        }
    }

    public static class EmailShareOption extends ShareOption {
        public EmailShareOption(ShareContent entity) {
            super(entity);
        }

        @Override
        public int getTitleRes() {
            return R.string.talkback_share_via_email;
        }

        @Override
        public int getIconRes() {
            return R.drawable.ic_share_email;
        }

        @Override
        public int getIdRes() {
            return R.id.ivShareEmail;
        }

        @Override
        public String getChannelName() {
            return "Email";
        }

        @Override
        public void share(RiderActivity activity, boolean isDuringRide) {
            trackShare(activity, "email", isDuringRide);

            // Email uses its own body field, which falls back to the referral text when empty.
            String messageBody = resolveShareMessage(activity, entity.getEmailBody());
            // Only a null subject is replaced with the fallback resource; an empty subject is sent
            // as it is.
            String messageSubject = entity.getEmailSubject() == null
                    ? activity.getResources().getString(R.string.refer_friend_fallback_subject)
                    : entity.getEmailSubject();

            try {
                Intent i = new Intent(Intent.ACTION_SENDTO);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_SUBJECT, messageSubject);
                i.putExtra(Intent.EXTRA_TEXT, messageBody);
                // mailto: data limits the targets to e-mail apps
                i.setData(Uri.parse("mailto:"));
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(i);
            } catch (ActivityNotFoundException e) {
                // Shown when no e-mail app can take the intent. Other exceptions show the generic
                // sharing error.
                DialogHelper.showErrorDialog(activity, activity.getString(R.string.error_no_sendmail_activity));
            } catch (Exception e) {
                DialogHelper.showErrorDialog(activity, activity.getString(R.string.general_sharing_exception));
            }
        }
    }

    public static class WhatsappShareOption extends ShareOption {

        public WhatsappShareOption(ShareContent entity) {
            super(entity);
        }

        @Override
        public int getTitleRes() {
            return R.string.talkback_share_via_whatsapp;
        }

        @Override
        public int getIconRes() {
            return R.drawable.ic_share_whatapp;
        }

        @Override
        public int getIdRes() {
            return R.id.ivShareWhatsapp;
        }

        @Override
        public String getChannelName() {
            return "Whatsapp";
        }

        @Override
        public void share(RiderActivity activity, boolean isDuringRide) {
            trackShare(activity, "whatsapp", isDuringRide);
            // The install check comes first, so a missing WhatsApp shows the WhatsApp error
            // without a launch attempt. An ActivityNotFoundException after the check shows the
            // same message.
            if (PackageUtils.isPackageInstalled(activity, "com.whatsapp")) {
                try {
                    // Uses the share message as it is; unlike SMS and email, there is no
                    // referral-code fallback here.
                    String body = entity.getShareMessage();
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    // setPackage sends ACTION_SEND to WhatsApp only, instead of letting the system
                    // offer a choice of apps.
                    sendIntent.setPackage("com.whatsapp");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, body);
                    activity.startActivity(sendIntent);
                } catch (ActivityNotFoundException e) {
                    DialogHelper.showErrorDialog(activity, activity.getString(R.string.whatsapp_sharing_exception));
                } catch (Exception e) {
                    DialogHelper.showErrorDialog(activity, activity.getString(R.string.general_sharing_exception));
                }
            } else {
                DialogHelper.showErrorDialog(activity, activity.getString(R.string.whatsapp_sharing_exception));
            }
        }
    }
}
