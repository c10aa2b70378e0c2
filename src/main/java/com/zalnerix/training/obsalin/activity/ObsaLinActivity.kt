package com.zalnerix.training.obsalin.activity

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.g1_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import ui.base.ScaledAppCompatActivity
import com.Zaltalin.TgApp.R

class ObsaLinActivity : ScaledAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view: View = layoutInflater.inflate(R.layout.activity_self_training, null, false)
        // Fails fast with the missing view's resource name if the layout lacks the nav host,
        // instead of failing later on.
        if ((g1_2.x(R.id.obsaLinNavHost, view) as FragmentContainerView?) == null) {
            val resourceName = view.resources.getResourceName(R.id.obsaLinNavHost)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The layout root must be a ConstraintLayout, or this cast throws.
        setContentView(view as ConstraintLayout)
    }
}
