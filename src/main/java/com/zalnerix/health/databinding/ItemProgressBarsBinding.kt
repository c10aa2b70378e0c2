package com.zalnerix.health.databinding

import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** View binding of item_progress_bars: the fat and muscle bars of a weighing's detail. */
class ItemProgressBarsBinding(
    private val rootView: ConstraintLayout,
    val progressbarGreaseWeightDetails: ProgressBar,
    val progressbarMuscleWeightDetails: ProgressBar,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
