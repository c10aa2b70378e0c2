/*
 * Provides an empty placeholder screen: onCreateView inflates the blank layout through its
 * generated binding against the container and returns its root, holding no state or listeners.
 */
package com.zalnerix.login.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.FragmentBlankBinding

class MainStepsBlankFragment : Fragment() {

override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
): View {

    val blankBinding = FragmentBlankBinding.inflate(
        layoutInflater, container
    )

    return blankBinding.root
}
}
