/*
 * Holds the CoordinatorLayout root of activity_add_or_replace_exercise. The private constructor
 * leaves inflate as the way to build it, and the root is the only view it exposes.
 */
package com.Zaltalin.TgApp.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.Zaltalin.TgApp.R;

/** View binding of activity_add_or_replace_exercise: adding to or replacing in a routine session: its nav host. */
public final class ActivityAddOrReplaceExerciseBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    private ActivityAddOrReplaceExerciseBinding(@NonNull CoordinatorLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddOrReplaceExerciseBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the caller must attach the returned root itself, for example
        // with setContentView(getRoot()).
        View root = inflater.inflate(R.layout.activity_add_or_replace_exercise, null, false);
        // The cast throws ClassCastException if the layout's root element is not a
        // CoordinatorLayout.
        return new ActivityAddOrReplaceExerciseBinding((CoordinatorLayout) root);
    }
}
