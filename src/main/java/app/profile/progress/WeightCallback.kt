package app.profile.progress

import com.google.android.gms.internal.measurement.w4_2
import livedata.FitnessHelper
import livedata.WeightListener
import ya.c_2

class WeightCallback (
    private val viewModel: ProfileProgressViewModel
    ) : WeightListener {

    override fun onWeightRead(weights: c_2?) {

        try {

            // A null reading stores 0.0. Any exception here is printed and leaves googleAppFitData
            // unchanged.
            val weight = weights?.let { FitnessHelper.getWeight(it) } ?: 0.0

            viewModel.googleAppFitData = viewModel.googleAppFitData.copy(
                weight = w4_2.X(weight),
            )

        } catch (e: Exception) {e.printStackTrace()}

    }

    override fun onError(e: Exception?) {

        e?.printStackTrace()

    }

}
