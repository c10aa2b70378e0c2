/*
 * On click, passes the exercise captured at construction to the listener's onExerciseSelected.
 * Both switch branches are the same, so type does not affect the result.
 */
package app.training.adapters;

import android.view.View;

import com.zalnerix.common.entities.api.training.Exercise;

import app.workout.callbacks.ExerciseListener;
import kotlin.jvm.internal.Intrinsics;

public final class ExerciseRemoveClickListener implements View.OnClickListener {

    public final int type;

    public final ExerciseListener actions;

    public final Exercise exercise;

    /**
     * The listener and exercise are kept as given, so each instance stays bound to one exercise. A
     * null in either is only detected by the intrinsic checks in onClick, which throw before any
     * callback.
     */
    public ExerciseRemoveClickListener(ExerciseListener exerciseListener, Exercise exercise, int type) {
        this.type = type;
        this.actions = exerciseListener;
        this.exercise = exercise;
    }

    @Override
    public final void onClick(View view) {
        Exercise exercise = this.exercise;
        ExerciseListener actions = this.actions;
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(actions, "$actions");
                Intrinsics.checkNotNullParameter(exercise, "$exercise");
                actions.onExerciseSelected(exercise);
                return;
            default:
                Intrinsics.checkNotNullParameter(actions, "$actions");
                Intrinsics.checkNotNullParameter(exercise, "$exercise");
                actions.onExerciseSelected(exercise);
                return;
        }
    }
}
