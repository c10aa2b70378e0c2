/*
 * Wraps the CoordinatorLayout root of activity_workout_details, built only through inflate, which
 * exposes no child views.
 */
package com.Zaltalin.TgApp.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.Zaltalin.TgApp.R;

/** View binding of activity_workout_details: the series editor of an exercise: its nav host. */
public final class ActivityWorkoutDetailsBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    private ActivityWorkoutDetailsBinding(@NonNull CoordinatorLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWorkoutDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with a null parent, so layout params come from defaults and the caller has to
        // attach the returned root itself.
        View root = inflater.inflate(R.layout.activity_workout_details, null, false);
        // The cast fails with ClassCastException if the layout's root element is changed to
        // anything but a CoordinatorLayout.
        return new ActivityWorkoutDetailsBinding((CoordinatorLayout) root);
    }
}
