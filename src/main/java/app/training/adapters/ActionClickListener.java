/*
 * Turns a click on a view into a call to the exercise listener's onExerciseOpen. The switch on
 * type reaches that same call for 0, 1 and every other value, so type does not change the outcome.
 */
package app.training.adapters;

import android.view.View;

import app.workout.callbacks.ExerciseListener;
import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {

    public final int type;

    public final ExerciseListener actions;

    public ActionClickListener(ExerciseListener exerciseListener, int type) {
        this.type = type;
        this.actions = exerciseListener;
    }

    @Override
    public final void onClick(View view) {
        ExerciseListener actions = this.actions;
        switch (this.type) {
            case 0:
                // Kotlin's intrinsic check throws here if the listener was built with null, so no
                // callback runs.
                Intrinsics.checkNotNullParameter(actions, "$actions");
                actions.onExerciseOpen();
                return;
            case 1:
                // This branch behaves exactly like case 0.
                Intrinsics.checkNotNullParameter(actions, "$actions");
                actions.onExerciseOpen();
                return;
            default:
                Intrinsics.checkNotNullParameter(actions, "$actions");
                actions.onExerciseOpen();
                return;
        }
    }
}
