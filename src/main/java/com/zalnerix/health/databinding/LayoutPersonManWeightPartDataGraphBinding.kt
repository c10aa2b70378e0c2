/*
 * Holds one view for each body-part label, figure image and selector arrow. It does no lookup
 * itself, so the caller must supply every view when constructing it.
 */
package com.zalnerix.health.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** View binding of layout_person_man_weight_part_data_graph: the body-part muscle and fat labels of a body-composition weighing. */
class LayoutPersonManWeightPartDataGraphBinding(
    private val rootView: ConstraintLayout,
    val greaseAbdomen: TextView,
    val greaseLeftArm: TextView,
    val greaseLeftLeg: TextView,
    val greaseRightArm: TextView,
    val greaseRightLeg: TextView,
    val muscleAbdomen: TextView,
    val muscleLeftArm: TextView,
    val muscleLeftLeg: TextView,
    val muscleRightArm: TextView,
    val muscleRightLeg: TextView,
    val personFilled: ImageView,
    val personStroke: ImageView,
    val selectorAbdomen: ImageView,
    val selectorLeftArmArrow: ImageView,
    val selectorLeftLegArrow: ImageView,
    val selectorRightArmArrow: ImageView,
    val selectorRightLegArrow: ImageView,
) : ViewBinding {
    /**
     * Returns the root given at construction, widened to View as ViewBinding asks.
     */
    override fun getRoot(): View = rootView
}
