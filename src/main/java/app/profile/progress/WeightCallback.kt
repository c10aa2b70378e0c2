/*
 * Handles weight reads by writing the weight, rounded to the nearest whole number, into a copy of
 * the view model's fitness data. A null result gives zero, and exceptions while extracting or
 * rounding are only printed.
 */
package app.profile.progress

import livedata.FitnessHelper
import livedata.WeightListener
import ya.c_2
import kotlin.math.roundToInt

class WeightCallback (
    private val viewModel: ProfileProgressViewModel
    ) : WeightListener {

    override fun onWeightRead(weights: c_2?) {

        try {

            val weight = weights?.let { FitnessHelper.getWeight(it) } ?: 0.0

            viewModel.googleAppFitData = viewModel.googleAppFitData.copy(
                weight = weight.roundToInt(),
            )

        } catch (e: Exception) {e.printStackTrace()}

    }

    override fun onError(e: Exception?) {

        e?.printStackTrace()

    }

}
