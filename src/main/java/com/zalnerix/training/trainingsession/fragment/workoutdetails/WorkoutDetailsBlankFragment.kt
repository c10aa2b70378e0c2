/*
 * Shows an empty placeholder view for workout details.
 */
package com.zalnerix.training.trainingsession.fragment.workoutdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.FragmentBlankBinding

class WorkoutDetailsBlankFragment : Fragment() {
    /**
     * Returns the root of the blank layout binding, inflated through the fragment's own
     * layoutInflater with no parent view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = FragmentBlankBinding.inflate(layoutInflater, null).root
}
