package com.zalnerix.training.obsalin.fragment

import android.view.View
import app.dialog.ResultScreenFragment

class ExerciseListCallback(val fragment: ObsaLinExerciseListFragment) :
    ResultScreenFragment.ActionCallback {
    /**
     * On confirm, swaps the list for the loader and takes the session's routine (its header id).
     */
    override fun run() {
        fragment.binding.frameLoading.visibility = View.VISIBLE
        fragment.binding.recyclerObsaLinContent.visibility = View.GONE
        fragment.workoutViewModel.loadSessions(fragment.sessionViewModel.workoutInfo.id)
    }
}
