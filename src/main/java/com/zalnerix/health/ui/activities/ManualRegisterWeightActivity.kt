/*
 * Shows the manual weight entry screen: the layout is inflated, checked for its fragment
 * container, and only then set as content.
 */
package com.zalnerix.health.ui.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import com.Zaltalin.TgApp.R

class ManualRegisterWeightActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // open fragment register manual weight
        val view = layoutInflater.inflate(R.layout.activity_manual_register_weight, null, false)
        // A missing container fails at once with its resource name instead of showing a screen
        // with no fragment; the cast below likewise throws if the layout's root is not a
        // CoordinatorLayout.
        if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.fragment) == null) {
            val resourceName = view.resources.getResourceName(R.id.fragment)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        setContentView(view as CoordinatorLayout)
    }
}
