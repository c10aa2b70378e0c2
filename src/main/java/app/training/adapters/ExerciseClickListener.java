/*
 * Sends a click on an exercise row to ExerciseTextUtils.handleExerciseClick. It passes the clicked
 * view plus the editor listener, exercise, position and edit flag that were fixed at construction.
 * Case 0 and the default branch run the same calls, so every type value behaves alike.
 */
package app.training.adapters;

import android.view.View;

import com.zalnerix.common.entities.api.training.Exercise;

import app.workout.callbacks.ExerciseEditorListener;
import exercises.ExerciseTextUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ExerciseClickListener implements View.OnClickListener {

    public final int type;

    public final ExerciseEditorListener actions;

    public final Exercise exercise;

    public final int position;
    public final boolean isEditable;

    /**
     * Nothing is checked here, so a null listener or exercise is only caught on the first click.
     */
    public ExerciseClickListener(ExerciseEditorListener exerciseEditorListener, Exercise exercise, int position, boolean isEditable, int type) {
        this.type = type;
        this.actions = exerciseEditorListener;
        this.exercise = exercise;
        this.position = position;
        this.isEditable = isEditable;
    }

    @Override
    public final void onClick(View view) {
        boolean isEditable = this.isEditable;
        int position = this.position;
        Exercise exercise = this.exercise;
        ExerciseEditorListener actions = this.actions;
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(actions, "$actions");
                Intrinsics.checkNotNullParameter(exercise, "$exercise");
                // The view is checked as well because it is handed on to the handler. A null view
                // throws before handleExerciseClick runs.
                Intrinsics.checkNotNullExpressionValue(view, "it");
                ExerciseTextUtils.handleExerciseClick(view, actions, exercise, position, isEditable);
                return;
            default:
                Intrinsics.checkNotNullParameter(actions, "$actions");
                Intrinsics.checkNotNullParameter(exercise, "$exercise");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                ExerciseTextUtils.handleExerciseClick(view, actions, exercise, position, isEditable);
                return;
        }
    }
}
