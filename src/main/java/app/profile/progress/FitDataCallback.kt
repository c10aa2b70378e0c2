/*
 * Turns a Google Fit read response into the profile fit summary. It flattens every bucket's data
 * points, derives steps, calories, distance and floors, and stores them in the view model's
 * googleAppFitData. The screen sees them only after the view model next calls updateState.
 */
package app.profile.progress

import androidx.fragment.app.AppHelpers
import com.google.android.gms.fitness.result.DataReadResponse
import fit.FitCallback
import fit.GoogleFitHelper

class FitDataCallback(private val viewModel: ProfileProgressViewModel) : FitCallback {
    override fun onSuccess(data: DataReadResponse?) {
        try {
            // A null response leaves the stored fit data as it was.
            data ?: return
            val dataSets = data.buckets.flatMap { bucket -> bucket.dataSets }
            val dataPoints = dataSets.flatMap { dataSet -> dataSet.dataPoints }

            val steps = GoogleFitHelper.getSteps(dataPoints)
            val calories = GoogleFitHelper.getCalories(dataPoints)
            val kilometers = GoogleFitHelper.getKilometers(dataPoints)
            // When the centimeter text is "cm" the distance stays in kilometers. Otherwise it is
            // multiplied by 0.621371, so 10 km becomes about 6.21 before formatting.
            val miles2 = viewModel.settingsRepository.getMeasureUnits()
                .centimetersText == "cm"
            val distanceInMiles = kilometers * 0.621371

            val formattedDistance =
                if (miles2) {
                    String.format(
                        "%s %s",
                        AppHelpers.formatDecimals(kilometers, 2),
                        viewModel.settingsRepository.getMeasureUnits().kilometersText
                    )
                } else {
                    String.format(
                        "%s %s",
                        AppHelpers.formatDecimals(distanceInMiles, 2),
                        viewModel.settingsRepository.getMeasureUnits().kilometersText
                    )
                }

            val floor = AppHelpers.roundHalfUp(0, GoogleFitHelper.getFloors(dataPoints))
            viewModel.googleAppFitData = viewModel.googleAppFitData.copy(
                calories = calories,
                distance = formattedDistance,
                floor = floor,
                steps = steps
            )
        } catch (ignore: Exception) {
            // Any exception leaves googleAppFitData unchanged, because the copy is assigned only
            // as the last step.
            ignore.printStackTrace()
        }
    }

    override fun onFailure(err: Exception?) {
        err?.printStackTrace()
    }
}
