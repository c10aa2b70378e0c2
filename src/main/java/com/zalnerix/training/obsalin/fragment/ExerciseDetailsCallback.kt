package com.zalnerix.training.obsalin.fragment

import android.view.View
import app.dialog.ResultDialog

class ExerciseDetailsCallback(val fragment: ObsaLinExerciseDetailsFragment) :
    ResultDialog.CallbackMessageProvider {

    /**
     * On confirm, swaps the list for the loader and reloads the exercise named in the fragment's
     * arguments.
     */
    override fun run() {
        fragment.binding.frameLoading.visibility = View.VISIBLE
        fragment.binding.recyclerObsaLinContent.visibility = View.GONE
        fragment.viewModel.loadExercise(fragment.args.exercise.id)
    }
}
