/*
 * Builds the per-series rows for the exercise-details screen and installs an adapter that shows
 * them. An async block expands the exercise from the fragment's navigation arguments into one
 * BraroVia per series and wraps the rows in BraroViaData. The block's result is awaited before
 * WorkoutDetailsAdapter is built with the fragment's view-model state for region, time zone and
 * theme colours. The fragment acts as the adapter's action handler and keeps the adapter in
 * playerHost.
 */
package obsalin.nav

import app.training.adapter.WorkoutDetailsAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import com.zalnerix.common.entities.api.training.series.BraroVia
import com.zalnerix.common.entities.api.training.series.BraroViaData
import com.zalnerix.common.entities.api.training.series.BraroViaList
import com.zalnerix.training.obsalin.fragment.ObsaLinExerciseDetailsFragment

suspend fun CoroutineScope.loadBraroViaData(fragment: ObsaLinExerciseDetailsFragment) {

    // Started in the receiver scope and awaited at the adapter call below, so any exception thrown
    // inside is rethrown there by await.
    val braroViaData = async {

        val listOfBraroVia = BraroViaList()
        val exerciseInfo = fragment.args.exerciseInfo.exercise

        val numberSerie = exerciseInfo.numberSerie
        // A negative count leaves the list empty, so the adapter still gets an BraroViaData, just
        // with no rows. A count of 0 still gives one row, of the exercise's own values.
        if (numberSerie >= 0) {
            for (numSerie in 0 until maxOf(numberSerie, 1)) {
                val braroVia = BraroVia(
                    label = "",
                    distance = exerciseInfo.distance,
                    duration = exerciseInfo.timeDuration,
                    idWorkoutHeader = exerciseInfo.idWorkoutHeader,
                    idExerciseDetail = exerciseInfo.idExerciseDetail,
                    weightLb = exerciseInfo.weight,
                    weightKg = exerciseInfo.weightKg,
                    numberRepetition = exerciseInfo.numberRepetition,
                    numberSerie = numSerie + 1,
                    heartRate = exerciseInfo.heartRate,
                    rhythm = exerciseInfo.rhythm,
                    timeRestSeconds = exerciseInfo.timeRestSeconds
                )
                listOfBraroVia.add(braroVia)
            }
        }
        return@async BraroViaData(memberWorkoutDetails = listOfBraroVia)
    }

    val playerHost = WorkoutDetailsAdapter(
        title = fragment.args.exerciseInfo.title,
        braroViaData = braroViaData.await(),
        exercise = fragment.args.exerciseInfo.exercise,
        actions = fragment,
        regionalConfig = fragment.viewModel.state.regionalConfig,
        timeZoneData = fragment.viewModel.state.timeZone,
        bindingVariable = fragment.viewModel.state.themeConfig.primaryColor,
        accentColor = fragment.viewModel.state.themeConfig.secondaryColor
    )

    // The adapter is stored on the fragment before it is attached, so the RecyclerView and the
    // fragment refer to the same instance.
    fragment.playerHost = playerHost
    // Touching the RecyclerView needs the receiver scope to run on the main thread.
    fragment.binding.recyclerObsaLinContent.adapter = fragment.playerHost

}
