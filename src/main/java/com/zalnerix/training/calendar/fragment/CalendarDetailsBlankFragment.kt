/*
 * Supplies an empty view by inflating the blank layout binding and returning its root.
 */
package com.zalnerix.training.calendar.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.FragmentBlankBinding

class CalendarDetailsBlankFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Uses the fragment's own layoutInflater and no container, so the root is inflated without
        // a parent's layout params.
        val binding = FragmentBlankBinding.inflate(layoutInflater)
        return binding.root
    }
}
