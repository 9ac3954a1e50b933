/*
 * Describes a social network the rider can follow. Each nested subclass supplies the icon, view
 * id, display name and accessibility label for its button, and opens the profile. Each openProfile
 * takes the same path: with no page id it opens the link's URL in whatever app handles it. With a
 * page id and the network's app installed, it sends a deep link to that app; otherwise it falls
 * back to the URL. The base class holds the link entity, and each subclass reads it.
 */
package via.rider.util.social;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;

import via.rider.RiderApplication;
import via.rider.activities.RiderActivity;
import via.rider.frontend.entity.sharing.FollowUsLink;
import via.rider.util.PackageUtils;

import warwick.uni.R;

public abstract class FollowUsAction {
    /**
     * Source of the page id and web URL used by openProfile. It is package-private, so subclasses
     * read it directly.
     */
    final FollowUsLink entity;

    /**
     * The constructor is package-private, so only classes in this package, such as the nested
     * subclasses and the factory, create actions.
     */
    FollowUsAction(FollowUsLink entity) {
        this.entity = entity;
    }

    /**
     * Drawable shown on this network's follow button.
     */
    @DrawableRes
    public abstract int getIconRes();

    /**
     * Id of the view this action is bound to, one for each network.
     */
    public abstract int getViewId();

    public abstract String getDisplayName();

    public abstract void openProfile(final RiderActivity activity);

    /**
     * Localized accessibility text for the button, read from the application's localized
     * resources.
     */
    public abstract String getLabel();

    public static class FacebookFollowAction extends FollowUsAction {
        public FacebookFollowAction(FollowUsLink entity) {
            super(entity);
        }

        @Override
        public String getLabel() {
          return RiderApplication.getInstance().getLocalizedResources().getString(R.string.talkback_follow_us_on_facebook);
        }

        @Override
        public int getIconRes() {
            return R.drawable.ic_support_follow_facebook;
        }

        @Override
        public String getDisplayName() {
            return "Facebook";
        }

        @Override
        public int getViewId() {
            return R.id.ivFollowFacebook;
        }

        @Override
        public void openProfile(RiderActivity activity) {
            String pageId = entity.getPageId();
            // TextUtils.isEmpty treats null and "" alike, so either one goes straight to the web
            // URL.
            if (TextUtils.isEmpty(pageId)) {
                // With no page id, the URL is sent as ACTION_VIEW with no package, so the system
                // picks the handler.
                Uri uri = Uri.parse(entity.getUrl());
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } else {
                // The package is checked first because an intent limited to an app that is not
                // installed has no target to start.
                if (PackageUtils.isPackageInstalled(activity,"com.facebook.katana")) {
                    Intent facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + pageId));
                    facebookIntent.setPackage("com.facebook.katana");
                    activity.startActivity(facebookIntent);
                } else {
                    // When the app is missing, this uses the same URL fallback as the no-page-id
                    // case.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(entity.getUrl())));
                }
            }
        }
    }

    public static class TwitterFollowAction extends FollowUsAction {
        public TwitterFollowAction(FollowUsLink entity) {
            super(entity);
        }

        @Override
        public String getLabel() {
          return RiderApplication.getInstance().getLocalizedResources().getString(R.string.talkback_follow_us_on_twitter);
        }

        @Override
        public int getIconRes() {
            return R.drawable.ic_support_follow_twitter;
        }

        @Override
        public String getDisplayName() {
            return "Twitter";
        }

        @Override
        public int getViewId() {
            return R.id.ivFollowTwitter;
        }

        @Override
        public void openProfile(RiderActivity activity) {
            String pageId = entity.getPageId();
            if (TextUtils.isEmpty(pageId)) {
                Uri uri = Uri.parse(entity.getUrl());
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } else {
                // Same order as Facebook: install check, deep link, then URL fallback.
                if (PackageUtils.isPackageInstalled(activity, "com.twitter.android")) {
                    Intent twitterIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?user_id="+pageId));
                    twitterIntent.setPackage("com.twitter.android");
                    activity.startActivity(twitterIntent);
                } else {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(entity.getUrl())));
                }
            }
        }
    }

    public static class InstagramFollowAction extends FollowUsAction {
        public InstagramFollowAction(FollowUsLink entity) {
            super(entity);
        }

        @Override
        public String getLabel() {
           return RiderApplication.getInstance().getLocalizedResources().getString(R.string.talkback_follow_us_on_instagram);
        }

        @Override
        public int getIconRes() {
            return R.drawable.ic_support_follow_instagram;
        }

        @Override
        public String getDisplayName() {
            return "Instagram";
        }

        @Override
        public int getViewId() {
            return R.id.ivFollowInstagram;
        }

        @Override
        public void openProfile(RiderActivity activity) {
            String pageId = entity.getPageId();
            if (TextUtils.isEmpty(pageId)) {
                Uri uri = Uri.parse(entity.getUrl());
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } else {
                if (PackageUtils.isPackageInstalled(activity, "com.instagram.android")) {
                    Intent instagramIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/_u/"+pageId));
                    instagramIntent.setPackage("com.instagram.android");
                    activity.startActivity(instagramIntent);
                } else {
                    // When the app is missing, the same URL fallback is used as when there is no
                    // page id.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(entity.getUrl())));
                }
            }
        }
    }
}
