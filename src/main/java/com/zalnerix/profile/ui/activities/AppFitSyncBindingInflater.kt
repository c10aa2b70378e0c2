/*
 * Builds a DialogAppFitSyncBinding from dialog_app_fit_sync for use as AndroidViewBinding's
 * factory.
 */
package com.zalnerix.profile.ui.activities

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import com.Zaltalin.TgApp.R
import com.zalnerix.profile.databinding.DialogAppFitSyncBinding

internal object AppFitSyncBindingInflater {
    fun inflate(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): DialogAppFitSyncBinding {
        // The layout is inflated unattached and added afterwards, so attachToParent set to true
        // needs a non-null parent or parent!! throws.
        val root = inflater.inflate(R.layout.dialog_app_fit_sync, parent, false)
        if (attachToParent) {
            parent!!.addView(root)
        }
        // A layout without the container fails at once with a NullPointerException naming the
        // missing id; the root must also be a ConstraintLayout or the cast throws.
        val fragmentContainer = ViewBindings.findChildViewById<FragmentContainerView>(
            root,
            R.id.dialog_app_fit_sync
        ) ?: throw NullPointerException(
            "Missing required view with ID: ${root.resources.getResourceName(R.id.dialog_app_fit_sync)}"
        )
        return DialogAppFitSyncBinding(root as ConstraintLayout, fragmentContainer)
    }
}
