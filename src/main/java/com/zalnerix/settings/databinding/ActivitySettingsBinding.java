/*
 * Inflates activity_settings and wraps its FrameLayout root. No child views are looked up, so the
 * binding exposes only the root.
 */
package com.zalnerix.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.Zaltalin.TgApp.R;

/** View binding of activity_settings: the settings screens' nav host. */
public final class ActivitySettingsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private ActivitySettingsBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the caller must attach the returned root
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false even when attaching is asked for, so the returned
        // view is the layout's own root rather than the parent; it is then added by hand.
        View root = inflater.inflate(R.layout.activity_settings, parent, false);
        // When attachToParent is true, parent must not be null.
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivitySettingsBinding((FrameLayout) root);
    }
}
