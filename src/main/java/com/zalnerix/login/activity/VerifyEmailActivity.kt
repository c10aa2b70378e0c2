/*
 * Shows the email-verification screen by inflating its layout, checking that it holds the fragment
 * container, and setting it as content.
 */
package com.zalnerix.login.activity

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import ui.base.ScaledAppCompatActivity
import com.Zaltalin.TgApp.R

class VerifyEmailActivity : ScaledAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_verify_email, null, false)
        // Fails early, naming the missing id, instead of later when the container is looked up.
        if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.fragmentContainerView) == null) {
            val resourceName = view.resources.getResourceName(R.id.fragmentContainerView)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        setContentView(view as ConstraintLayout)
    }
}
