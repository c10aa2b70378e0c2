/*
 * Draws a male or female body figure with per-region muscle and body fat labels by hosting an
 * inflated view layout inside Compose. Each composable gives its inflater object to
 * AndroidViewBinding. That object builds the binding, and the trailing block then sets the figure
 * drawables, tints the outline and selector icons with one color, and fills ten labels from
 * WeightDataPro through getMuscleLabel and getGreaseLabel. The two composables differ only in
 * inflater and drawables, so an edit to one is not applied to the other.
 */
package app.health

import android.content.res.ColorStateList
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataPro
import com.zalnerix.common.entities.uimodel.health.weight.getGreaseLabel
import com.zalnerix.common.entities.uimodel.health.weight.getMuscleLabel

/**
 * Shows the man figure. The modifier goes to the hosting view. The color tints the outline and the
 * five selector icons, while the filled figure is given no tint here.
 */
@Composable
fun PersonManWeightGraph(
    modifier: Modifier = Modifier,
    color: Color,
    weightDataPro: WeightDataPro,
    regionalConfiguration: RegionalConfigurationDataSettings,
) {
    // This block runs after inflation and again on recomposition, so each property it sets is
    // recomputed from the current parameters rather than set once.
    AndroidViewBinding(factory = ManWeightGraphInflater, modifier = modifier) {
        this.personFilled.setImageResource(R.drawable.man_filled)
        this.personStroke.apply {
            setImageResource(R.drawable.man_stroke)
            // toArgb packs the Compose color into an Android int; for example, opaque red
            // Color(1f, 0f, 0f) becomes 0xFFFF0000. valueOf then wraps it as a single tint used
            // for every view state.
            imageTintList = ColorStateList.valueOf(color.toArgb())
        }
        // The four limb arrows and the abdomen selector get the same single-color tint as the
        // outline, so the markers match it.
        this.selectorRightArmArrow.imageTintList = ColorStateList.valueOf(color.toArgb())
        this.selectorLeftArmArrow.imageTintList = ColorStateList.valueOf(color.toArgb())
        this.selectorLeftLegArrow.imageTintList = ColorStateList.valueOf(color.toArgb())
        this.selectorRightLegArrow.imageTintList = ColorStateList.valueOf(color.toArgb())
        this.selectorAbdomen.imageTintList = ColorStateList.valueOf(color.toArgb())

        // Trunk values feed the abdomen views. Each label is built with its own TextView's context
        // and with the shared regionalConfiguration, so all ten labels use the same regional
        // settings.
        this.muscleAbdomen.text = getMuscleLabel(
            weightDataPro.muscleKgTrunk,
            this.muscleAbdomen.context,
            regionalConfiguration
        )
        this.greaseAbdomen.text = getGreaseLabel(
            weightDataPro.bodyFatKgTrunk,
            this.greaseAbdomen.context,
            regionalConfiguration
        )

        // Each side reads its own WeightDataPro field. A swapped field name would still compile
        // and put the value on the opposite arm or leg.
        this.muscleLeftArm.text = getMuscleLabel(
            weightDataPro.muscleKgLeftArm,
            this.muscleLeftArm.context,
            regionalConfiguration
        )
        this.greaseLeftArm.text = getGreaseLabel(
            weightDataPro.bodyFatKgLeftArm,
            this.greaseLeftArm.context,
            regionalConfiguration
        )

        this.muscleRightArm.text = getMuscleLabel(
            weightDataPro.muscleKgRightArm,
            this.muscleRightArm.context,
            regionalConfiguration
        )
        this.greaseRightArm.text = getGreaseLabel(
            weightDataPro.bodyFatKgRightArm,
            this.greaseRightArm.context,
            regionalConfiguration
        )

        // The legs keep the same muscle-then-body-fat pairing used for the trunk and arms.
        this.muscleLeftLeg.text = getMuscleLabel(
            weightDataPro.muscleKgLeftLeg,
            this.muscleLeftLeg.context,
            regionalConfiguration
        )
        this.greaseLeftLeg.text = getGreaseLabel(
            weightDataPro.bodyFatKgLeftLeg,
            this.greaseLeftLeg.context,
            regionalConfiguration
        )

        this.muscleRightLeg.text = getMuscleLabel(
            weightDataPro.muscleKgRightLeg,
            this.muscleRightLeg.context,
            regionalConfiguration
        )
        this.greaseRightLeg.text = getGreaseLabel(
            weightDataPro.bodyFatKgRightLeg,
            this.greaseRightLeg.context,
            regionalConfiguration
        )
    }
}

/**
 * Shows the woman figure with the same parameters, tinting and label mapping as
 * PersonManWeightGraph, using WomanWeightGraphInflater and the woman drawables instead.
 */
@Composable
fun PersonWomanWeightGraph(
    modifier: Modifier = Modifier,
    color: Color,
    weightDataPro: WeightDataPro,
    regionalConfiguration: RegionalConfigurationDataSettings,
) {
    // WomanWeightGraphInflater returns a different binding class that exposes the same view names,
    // which lets this block match the man version line for line.
    AndroidViewBinding(factory = WomanWeightGraphInflater, modifier = modifier) {
        this.personFilled.setImageResource(R.drawable.woman_filled)

        this.personStroke.apply {
            setImageResource(R.drawable.woman_stroke)
            imageTintList = ColorStateList.valueOf(color.toArgb())
        }
        // The selector arrows and abdomen selector use the same tint as the outline, as in the man
        // figure.
        this.selectorRightArmArrow.imageTintList = ColorStateList.valueOf(color.toArgb())
        this.selectorLeftArmArrow.imageTintList = ColorStateList.valueOf(color.toArgb())
        this.selectorLeftLegArrow.imageTintList = ColorStateList.valueOf(color.toArgb())
        this.selectorRightLegArrow.imageTintList = ColorStateList.valueOf(color.toArgb())
        this.selectorAbdomen.imageTintList = ColorStateList.valueOf(color.toArgb())

        // The trunk fields again map to the abdomen labels, each formatted with its TextView's
        // context and the shared regional settings.
        this.muscleAbdomen.text = getMuscleLabel(
            weightDataPro.muscleKgTrunk,
            this.muscleAbdomen.context,
            regionalConfiguration
        )
        this.greaseAbdomen.text = getGreaseLabel(
            weightDataPro.bodyFatKgTrunk,
            this.greaseAbdomen.context,
            regionalConfiguration
        )

        this.muscleLeftArm.text = getMuscleLabel(
            weightDataPro.muscleKgLeftArm,
            this.muscleLeftArm.context,
            regionalConfiguration
        )
        this.greaseLeftArm.text = getGreaseLabel(
            weightDataPro.bodyFatKgLeftArm,
            this.greaseLeftArm.context,
            regionalConfiguration
        )

        this.muscleRightArm.text = getMuscleLabel(
            weightDataPro.muscleKgRightArm,
            this.muscleRightArm.context,
            regionalConfiguration
        )
        this.greaseRightArm.text = getGreaseLabel(
            weightDataPro.bodyFatKgRightArm,
            this.greaseRightArm.context,
            regionalConfiguration
        )

        this.muscleLeftLeg.text = getMuscleLabel(
            weightDataPro.muscleKgLeftLeg,
            this.muscleLeftLeg.context,
            regionalConfiguration
        )
        this.greaseLeftLeg.text = getGreaseLabel(
            weightDataPro.bodyFatKgLeftLeg,
            this.greaseLeftLeg.context,
            regionalConfiguration
        )

        // The right-leg labels close the set of ten; together with the other regions, every muscle
        // and body fat TextView in the binding is written on each update.
        this.muscleRightLeg.text = getMuscleLabel(
            weightDataPro.muscleKgRightLeg,
            this.muscleRightLeg.context,
            regionalConfiguration
        )
        this.greaseRightLeg.text = getGreaseLabel(
            weightDataPro.bodyFatKgRightLeg,
            this.greaseRightLeg.context,
            regionalConfiguration
        )
    }
}
