package com.zalnerix.training.obsalin.fragment

import android.view.View
import app.dialog.ResultScreenFragment

class ExerciseDetailsCallback(val fragment: ObsaLinExerciseDetailsFragment) :
    ResultScreenFragment.ActionCallback {

    /**
     * On confirm, swaps the list for the loader and takes the exercise's routine (its
     * session's header id).
     */
    override fun run() {
        fragment.binding.frameLoading.visibility = View.VISIBLE
        fragment.binding.recyclerObsaLinContent.visibility = View.GONE
        fragment.viewModel.loadSessions(fragment.args.exerciseInfo.idSession)
    }
}
