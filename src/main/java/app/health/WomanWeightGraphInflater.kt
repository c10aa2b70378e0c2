/*
 * Inflates the woman body-part weight graph layout and wraps its views in a
 * LayoutPersonWomanWeightPartDataGraphBinding, for PersonWomanWeightGraph to pass to
 * AndroidViewBinding. The invoke call inflates the layout detached, attaches it only when asked,
 * and resolves each required view by ID, failing through missingView on the first one that is
 * absent. The root and the found views then go to the binding constructor. The object holds no
 * state, so one instance serves every composition.
 */
package app.health

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.Zaltalin.TgApp.R
import com.zalnerix.health.databinding.LayoutPersonWomanWeightPartDataGraphBinding

// Fails the inflation when a required view of the layout is missing
private fun missingView(root: View, id: Int): Nothing =
    throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))

/**
 * As a (LayoutInflater, ViewGroup, Boolean) -> binding function, this object can be handed
 * directly to AndroidViewBinding as its factory.
 */
data object WomanWeightGraphInflater : (
        LayoutInflater,
        ViewGroup,
        Boolean,
) -> LayoutPersonWomanWeightPartDataGraphBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): LayoutPersonWomanWeightPartDataGraphBinding {
        // Giving parent with attachToRoot false builds the root's layout params from parent, yet
        // the call returns the layout's own root instead of parent, which the ConstraintLayout
        // cast below relies on.
        val root = inflater.inflate(R.layout.layout_person_woman_weight_part_data_graph, parent, false)
        // The attachToParent flag is honoured here by hand; with false, the caller is responsible
        // for adding root to a hierarchy.
        if (attachToParent) {
            parent.addView(root)
        }

        // Any ID missing from the woman layout makes missingView throw a NullPointerException with
        // the resource name. Renaming or removing these IDs therefore fails at runtime, not at
        // compile time.
        val greaseAbdomen = root.findViewById<TextView>(R.id.greaseAbdomen) ?: missingView(root, R.id.greaseAbdomen)
        val greaseLeftArm = root.findViewById<TextView>(R.id.greaseLeftArm) ?: missingView(root, R.id.greaseLeftArm)
        val greaseLeftLeg = root.findViewById<TextView>(R.id.greaseLeftLeg) ?: missingView(root, R.id.greaseLeftLeg)
        val greaseRightArm = root.findViewById<TextView>(R.id.greaseRightArm) ?: missingView(root, R.id.greaseRightArm)
        val greaseRightLeg = root.findViewById<TextView>(R.id.greaseRightLeg) ?: missingView(root, R.id.greaseRightLeg)

        // The guideline, icon containers, personIcon and selector layouts are required too; a
        // missing one stops inflation like the others.
        val guideline = root.findViewById<Guideline>(R.id.guideline) ?: missingView(root, R.id.guideline)

        val iconLeft = root.findViewById<FrameLayout>(R.id.icon_left) ?: missingView(root, R.id.icon_left)

        val iconRight = root.findViewById<FrameLayout>(R.id.icon_right) ?: missingView(root, R.id.icon_right)

        val muscleAbdomen = root.findViewById<TextView>(R.id.muscleAbdomen) ?: missingView(root, R.id.muscleAbdomen)
        val muscleLeftArm = root.findViewById<TextView>(R.id.muscleLeftArm) ?: missingView(root, R.id.muscleLeftArm)
        val muscleLeftLeg = root.findViewById<TextView>(R.id.muscleLeftLeg) ?: missingView(root, R.id.muscleLeftLeg)
        val muscleRightArm = root.findViewById<TextView>(R.id.muscleRightArm) ?: missingView(root, R.id.muscleRightArm)
        val muscleRightLeg = root.findViewById<TextView>(R.id.muscleRightLeg) ?: missingView(root, R.id.muscleRightLeg)

        val personFilled = root.findViewById<ImageView>(R.id.person_filled) ?: missingView(root, R.id.person_filled)

        val personIcon = root.findViewById<FrameLayout>(R.id.personIcon) ?: missingView(root, R.id.personIcon)

        val personStroke = root.findViewById<ImageView>(R.id.person_stroke) ?: missingView(root, R.id.person_stroke)

        val selectorAbdomen = root.findViewById<ImageView>(R.id.selectorAbdomen) ?: missingView(root, R.id.selectorAbdomen)

        val selectorLeftArm = root.findViewById<LinearLayout>(R.id.selectorLeftArm) ?: missingView(root, R.id.selectorLeftArm)
        val selectorLeftArmArrow = root.findViewById<ImageView>(R.id.selectorLeftArmArrow) ?: missingView(root, R.id.selectorLeftArmArrow)

        val selectorLeftLeg = root.findViewById<LinearLayout>(R.id.selectorLeftLeg) ?: missingView(root, R.id.selectorLeftLeg)
        val selectorLeftLegArrow = root.findViewById<ImageView>(R.id.selectorLeftLegArrow) ?: missingView(root, R.id.selectorLeftLegArrow)

        val selectorRightArm = root.findViewById<LinearLayout>(R.id.selectorRightArm) ?: missingView(root, R.id.selectorRightArm)
        val selectorRightArmArrow = root.findViewById<ImageView>(R.id.selectorRightArmArrow) ?: missingView(root, R.id.selectorRightArmArrow)

        val selectorRightLeg = root.findViewById<LinearLayout>(R.id.selectorRightLeg) ?: missingView(root, R.id.selectorRightLeg)
        val selectorRightLegArrow = root.findViewById<ImageView>(R.id.selectorRightLegArrow) ?: missingView(root, R.id.selectorRightLegArrow)
        // Arguments are positional and must follow the constructor's order. The root must be a
        // ConstraintLayout or the cast throws ClassCastException. Same-typed views swapped here
        // would still compile but bind the wrong widget to a property.
        return LayoutPersonWomanWeightPartDataGraphBinding(
            root as ConstraintLayout,
            greaseAbdomen,
            greaseLeftArm,
            greaseLeftLeg,
            greaseRightArm,
            greaseRightLeg,
            muscleAbdomen,
            muscleLeftArm,
            muscleLeftLeg,
            muscleRightArm,
            muscleRightLeg,
            personFilled,
            personStroke,
            selectorAbdomen,
            selectorLeftArmArrow,
            selectorLeftLegArrow,
            selectorRightArmArrow,
            selectorRightLegArrow
        )
    }

}
