/*
 * Builds everything the pro weight details screen shows from the view model's weightData and
 * settingsRepository. One nested job turns the data into health-status cards, and the other turns
 * it into detail rows. The outer job runs them one after the other on the IO dispatcher. It then
 * writes both lists into _uiState in a single WeightDataProUiState, so observers see one change,
 * made only after both lists exist. The nested jobs keep no state and only read from the owner.
 */
package app.weight

import app.health.HealthStatus
import app.health.detail.BodyFatDetail
import app.health.detail.ImcDetail
import app.health.detail.MuscleMassDetail
import app.health.detail.VisceralFatDetail
import app.health.detail.WaterDetail
import app.weight.WeightDetailsProViewModel.WeightDataProUiState
import com.zalnerix.common.entities.uimodel.health.weight.ActivityLevel
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataMapper
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataProDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetWeightDetailsJob(
    private val owner: WeightDetailsProViewModel
) {

    /**
     * Must be called from a coroutine. If either job throws, withContext rethrows the exception,
     * the assignment below is skipped and _uiState keeps its previous value.
     */
    suspend fun run() {
        val healthStatus = withContext(Dispatchers.IO) {
            BuildDetailCardsJob(owner).run()
        }
        val healthData = withContext(Dispatchers.IO) {
            MapBasculeDetailsJob(owner).run()
        }
        owner._uiState.value = WeightDataProUiState(healthData, healthStatus)
    }

    class MapBasculeDetailsJob(
        private val owner: WeightDetailsProViewModel
    ) {
        fun run(): List<WeightDataProDetails> {
            val regional = owner.settingsRepository.getRegionalConfiguration()
            // The stored activity level is converted to an ActivityLevel type because the mapper
            // takes that type rather than the raw user value.
            val activityLevelType = ActivityLevel.getType(
                owner.settingsRepository.user.activityLevel
            )
            return WeightDataMapper.getListWeightDetailsBascule(
                owner.weightData, regional, activityLevelType
            )
        }
    }

    class BuildDetailCardsJob(
        private val owner: WeightDetailsProViewModel
    ) {
        fun run(): List<HealthStatus> {
            val weightData = owner.weightData
            // Produces one card per WeightDetailProIndexes constant, in declaration order. The
            // when is the lambda's value, so it must cover every constant, and a new constant will
            // not compile without its own branch here.
            return WeightDetailProIndexes.values().map {
                when (it) {
                    WeightDetailProIndexes.IMCById -> {
                        ImcDetail(weightData.imc).mapToHealthStatus()
                    }

                    WeightDetailProIndexes.BodyFatById -> {
                        BodyFatDetail(
                            weightData.gender,
                            weightData.age,
                            weightData.bodyFatPercentage
                        ).mapToHealthStatus()
                    }

                    WeightDetailProIndexes.MuscularMassById -> {
                        // Only the muscle-mass card takes a unit label, read from the regional
                        // configuration each time this branch runs.
                        MuscleMassDetail(
                            weightData.muscleMass,
                            weightData.gender,
                            weightData.age,
                            owner.settingsRepository.getRegionalConfiguration().kilogramsText
                        ).mapToHealthStatus()
                    }

                    WeightDetailProIndexes.VisceralFatById -> {
                        VisceralFatDetail(
                            weightData.visceralFat
                        ).mapToHealthStatus()
                    }

                    WeightDetailProIndexes.BodyWaterById -> {
                        WaterDetail(
                            weightData.gender,
                            weightData.percentageWater
                        ).mapToHealthStatus()
                    }
                }
            }
        }
    }
}
