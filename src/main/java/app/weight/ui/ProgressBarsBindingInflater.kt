/*
 * Inflates the item_progress_bars layout and wraps it in an ItemProgressBarsBinding that holds its
 * two progress bars. The bars are looked up in a fixed order, grease first and muscle second. If
 * either bar is absent, the call fails with that bar's resource name.
 */
package app.weight.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.Zaltalin.TgApp.R
import com.zalnerix.health.databinding.ItemProgressBarsBinding
import android.view.View
import androidx.viewbinding.ViewBindings

object ProgressBarsBindingInflater : (LayoutInflater, ViewGroup, Boolean) -> ItemProgressBarsBinding {
    override fun invoke(
        inflater: LayoutInflater,
        group: ViewGroup,
        attachToParent: Boolean
    ): ItemProgressBarsBinding {
        // The view is inflated with attachToParent set to false, so the parent only supplies
        // layout params. Attaching, when requested, happens in the next step.
        val root =
            inflater.inflate(com.Zaltalin.TgApp.R.layout.item_progress_bars, group, false)
        if (attachToParent) {
            group.addView(root)
        }
        // viewId always holds the ID currently being looked up, so the error below names whichever
        // bar was missing.
        var viewId = R.id.progressbar_grease_weight_details
        val progressBarGreaseWeightDetails: ProgressBar? =
            ViewBindings.findChildViewById<View>(root, R.id.progressbar_grease_weight_details) as ProgressBar?
        if (progressBarGreaseWeightDetails != null) {
            viewId = R.id.progressbar_muscle_weight_details
            val progressBarMuscleWeightDetails: ProgressBar? =
                ViewBindings.findChildViewById<View>(root, R.id.progressbar_muscle_weight_details) as ProgressBar?
            if (progressBarMuscleWeightDetails != null) {
                return ItemProgressBarsBinding(
                    root as ConstraintLayout,
                    progressBarGreaseWeightDetails,
                    progressBarMuscleWeightDetails
                )
            }
        }

        // This is reached when either lookup returns null. For example, a missing muscle bar
        // reports the resource name of progressbar_muscle_weight_details.
        val missingId: String = root.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

}
