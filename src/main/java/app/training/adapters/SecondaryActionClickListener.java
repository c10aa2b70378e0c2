/*
 * Calls the editor listener's onExerciseOpen when the view is clicked, for every type value.
 */
package app.training.adapters;

import android.view.View;

import app.workout.callbacks.ExerciseEditorListener;
import app.workout.callbacks.ExerciseListener;
import kotlin.jvm.internal.Intrinsics;

public final class SecondaryActionClickListener implements View.OnClickListener {

    public final int type;

    public final ExerciseEditorListener actions;

    public SecondaryActionClickListener(ExerciseEditorListener exerciseEditorListener, int type) {
        this.type = type;
        this.actions = exerciseEditorListener;
    }

    @Override
    public final void onClick(View view) {
        // This assignment compiles, so ExerciseEditorListener is a subtype of ExerciseListener,
        // and onExerciseOpen is the inherited method.
        ExerciseListener actions = this.actions;
        switch (this.type) {
            case 0:
                // Throws before the call if the listener was constructed with null.
                Intrinsics.checkNotNullParameter(actions, "$actions");
                actions.onExerciseOpen();
                return;
            default:
                // This branch behaves like case 0.
                Intrinsics.checkNotNullParameter(actions, "$actions");
                actions.onExerciseOpen();
                return;
        }
    }
}
