/*
 * Wraps the fragment layout that holds the consent manager intro view, by view binding. inflate
 * always inflates without attaching and adds the root itself when asked, then hands it to bind.
 * bind looks up the single required child and casts the root to FrameLayout.
 */
package via.rider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import via.rider.features.consent_manager.view.ConsentManagerIntroView;
import warwick.uni.R;

/**
 * Binding of layout/fragment_consent_manager_intro, as view binding generates it: the root and the
 * intro view.
 */
public final class FragmentConsentManagerIntroBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ConsentManagerIntroView introView;

    private FragmentConsentManagerIntroBinding(@NonNull FrameLayout rootView, @NonNull ConsentManagerIntroView introView) {
        this.rootView = rootView;
        this.introView = introView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentConsentManagerIntroBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentConsentManagerIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the parent only supplies layout parameters. With attachToParent
        // true, parent must be non-null, or addView throws.
        View root = inflater.inflate(R.layout.fragment_consent_manager_intro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentConsentManagerIntroBinding bind(@NonNull View rootView) {
        // The search covers the root's descendants. If no view carries this id, the exception
        // names it, in the form package:id/introView.
        ConsentManagerIntroView introView = ViewBindings.findChildViewById(rootView, R.id.introView);
        if (introView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.introView));
        }
        // Throws ClassCastException if the layout's root is not a FrameLayout.
        return new FragmentConsentManagerIntroBinding((FrameLayout) rootView, introView);
    }
}
