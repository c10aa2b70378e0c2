/*
 * Wraps the CoordinatorLayout root of activity_brave_van; inflate is the way to build it, and the
 * root is its only bound view.
 */
package com.Zaltalin.TgApp.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.Zaltalin.TgApp.R;

/** View binding of activity_brave_van: the induction assistant's nav host. */
public final class ActivityBraveVanBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    private ActivityBraveVanBinding(@NonNull CoordinatorLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBraveVanBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent, so the caller attaches the returned root, for example with
        // setContentView(getRoot()).
        View root = inflater.inflate(R.layout.activity_brave_van, null, false);
        // Throws ClassCastException if the layout's root element is not a CoordinatorLayout.
        return new ActivityBraveVanBinding((CoordinatorLayout) root);
    }
}
