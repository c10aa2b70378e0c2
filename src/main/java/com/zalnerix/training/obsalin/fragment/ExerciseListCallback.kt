package com.zalnerix.training.obsalin.fragment

import android.view.View
import app.dialog.ResultDialog

class ExerciseListCallback(val fragment: ObsaLinExerciseListFragment) :
    ResultDialog.CallbackMessageProvider {
    /**
     * On confirm, swaps the list for the loader and reloads the exercise held by the session view
     * model.
     */
    override fun run() {
        fragment.binding.frameLoading.visibility = View.VISIBLE
        fragment.binding.recyclerObsaLinContent.visibility = View.GONE
        fragment.workoutViewModel.loadExercise(fragment.sessionViewModel.exercise.id)
    }
}
