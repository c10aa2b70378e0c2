/*
 * Binding for activity_training that exposes just its CoordinatorLayout root, created through the
 * static inflate factory.
 */
package com.Zaltalin.TgApp.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.Zaltalin.TgApp.R;

/** View binding of activity_training: the assigned routine's nav host. */
public final class ActivityTrainingBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    private ActivityTrainingBinding(@NonNull CoordinatorLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTrainingBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the returned root is not attached anywhere until the caller sets
        // it as content or adds it.
        View root = inflater.inflate(R.layout.activity_training, null, false);
        // Requires the layout's root element to be a CoordinatorLayout; any other root throws
        // ClassCastException here.
        return new ActivityTrainingBinding((CoordinatorLayout) root);
    }
}
