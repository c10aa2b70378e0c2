/*
 * Inflates the induction form layout by hand and stops with an error if the navigation host
 * container is missing. Otherwise it installs the inflated constraint layout as the activity's
 * content.
 */
package com.zalnerix.questionnaires.ui.activities

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import ui.base.ScaledAppCompatActivity
import android.view.View
import androidx.viewbinding.ViewBindings

class InductionFormActivity : ScaledAppCompatActivity() {
    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(com.Zaltalin.TgApp.R.layout.activity_induction_form, null, false)
        // This check runs before setContentView, so a layout without induction_nav_host throws a
        // NullPointerException naming the missing resource id instead of failing later.
        if (ViewBindings.findChildViewById<View>(root, com.Zaltalin.TgApp.R.id.induction_nav_host) as FragmentContainerView? == null) {
            val resourceName = root.resources.getResourceName(com.Zaltalin.TgApp.R.id.induction_nav_host)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        setContentView(root as ConstraintLayout)
    }
}
