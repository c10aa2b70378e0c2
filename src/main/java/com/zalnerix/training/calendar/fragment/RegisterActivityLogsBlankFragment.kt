/*
 * Shows an empty placeholder screen: it only inflates the blank layout binding without a parent
 * and returns its root, holding no state or logic.
 */
package com.zalnerix.training.calendar.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.FragmentBlankBinding

class RegisterActivityLogsBlankFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentBlankBinding.inflate(layoutInflater, null)
        return binding.root
    }
}
