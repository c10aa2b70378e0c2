/*
 * Shows a placeholder screen by returning the root of FragmentBlankBinding, inflated from the
 * fragment's own layoutInflater without the container, and holds no state.
 */
package com.zalnerix.shop.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.FragmentBlankBinding

class BlankShopProductFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentBlankBinding.inflate(layoutInflater).root
    }
}
