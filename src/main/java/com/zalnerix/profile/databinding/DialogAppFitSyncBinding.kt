package com.zalnerix.profile.databinding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding

/** Binding of dialog_app_fit_sync: the container holding AppFitFragment (AppFitSyncBindingInflater inflates it). */
class DialogAppFitSyncBinding(
    private val rootView: ConstraintLayout,
    val fragmentContainer: FragmentContainerView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
