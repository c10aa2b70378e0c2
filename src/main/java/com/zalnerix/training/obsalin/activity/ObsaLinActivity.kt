/*
 * Inflates the activity_self_training layout, checks that it holds the obsaLinNavHost container,
 * and only then sets it as the content view; without that container, onCreate throws a
 * NullPointerException that names the resource.
 */
package com.zalnerix.training.obsalin.activity

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import ui.base.ScaledAppCompatActivity
import com.Zaltalin.TgApp.R
import androidx.viewbinding.ViewBindings

class ObsaLinActivity : ScaledAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view: View = layoutInflater.inflate(R.layout.activity_self_training, null, false)
        if ((ViewBindings.findChildViewById<View>(view, R.id.obsaLinNavHost) as FragmentContainerView?) == null) {
            val resourceName = view.resources.getResourceName(R.id.obsaLinNavHost)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The cast requires the layout root to be a ConstraintLayout, and any other root type
        // throws here.
        setContentView(view as ConstraintLayout)
    }
}
