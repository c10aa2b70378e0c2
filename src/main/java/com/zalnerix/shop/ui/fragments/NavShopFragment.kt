/*
 * Container fragment whose whole UI is the fragment_nav_shop layout, inflated without a parent
 * view.
 */
package com.zalnerix.shop.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import com.Zaltalin.TgApp.R

class NavShopFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The layout is inflated with a null root, so the root's layout params are dropped, and
        // the cast throws if the root is not a CoordinatorLayout.
        return (layoutInflater.inflate(R.layout.fragment_nav_shop, null, false)
            ?: throw NullPointerException("rootView")) as CoordinatorLayout
    }
}
