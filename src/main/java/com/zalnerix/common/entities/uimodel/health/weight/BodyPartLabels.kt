package com.zalnerix.common.entities.uimodel.health.weight

import android.content.Context
import androidx.fragment.app.AppHelpers
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings

/** A body part's mass (kg) in the center's weight unit (pounds when it measures in inches), one decimal. */
private fun mass(kilograms: Double, regional: RegionalConfigurationDataSettings) =
    "${AppHelpers.trimTrailingZeros(AppHelpers.roundHalfUp(1, if (regional.centimetersText != "cm") AppHelpers.kilogramsToPounds(kilograms) else kilograms))} ${regional.kilogramsText}".trim()

/** "Muscle 10.2 kg": the muscle of one body part, as the body-part graph labels it. */
fun getMuscleLabel(kilograms: Double, context: Context, regional: RegionalConfigurationDataSettings): String =
    "${context.getString(R.string.txt_muscle)} ${mass(kilograms, regional)}"

/** "Fat 3.1 kg": the fat of one body part, as the body-part graph labels it. */
fun getGreaseLabel(kilograms: Double, context: Context, regional: RegionalConfigurationDataSettings): String =
    "${context.getString(R.string.txt_grease)} ${mass(kilograms, regional)}"
