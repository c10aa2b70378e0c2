/*
 * Reloads weight history into WeighingHistoryViewModel and then switches it to a chosen tab.
 * invoke raises the loading flag, fetches the history from the repository on Dispatchers.IO, and
 * stores the entries newest first in weightUnits. It then builds one list of history items per
 * WeightDataDetailsType into weighingByType and calls changeType with the selected index.
 * BuildWeightSeries reads its input from the view model rather than a parameter, so weightUnits
 * must be assigned before it runs. On Failure the history state is cleared and loading is turned
 * off.
 */
package app.weight

import data.Result
import com.zalnerix.common.entities.api.healthtest.WeightHistory
import com.zalnerix.common.entities.api.healthtest.WeightUnitData
import com.zalnerix.common.entities.uimodel.health.weight.ActivityLevel
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataDetailsType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.weight.WeighingHistoryViewModel.StateEvent
import app.weight.WeighingHistoryViewModel.StateWeighingHistory

/**
 * selectedIndex is the tab to show once data is loaded; null falls back to index 0 at the end of
 * invoke.
 */
class SelectTabAction(private val viewModel: WeighingHistoryViewModel, private val selectedIndex: Int?) {

    /**
     * Must run in a coroutine; the fetch and the series building switch to Dispatchers.IO, while
     * the view model state writes happen on the caller's context.
     */
    suspend operator fun invoke() {
        viewModel.run {
            // Loading is raised before any I/O; this method turns it off only in the Failure
            // branch.
            stateEvent.value = StateEvent(loading = true)
            val historyResult = withContext(Dispatchers.IO) { FetchWeightHistory(viewModel)() }
            // A result that is neither Success nor Failure leaves all state untouched, including
            // the loading flag.
            if (historyResult is Result.Success) {
                // Assigned before BuildWeightSeries runs because that helper reads weightUnits
                // from the view model. sortedWith is stable, so entries with equal scale dates
                // keep the repository's order.
                weightUnits =
                    ArrayList(historyResult.data.history.sortedWith(DateScaleComparator()))
                // Replaces the whole per-type map in one assignment rather than changing it in
                // place.
                weighingByType = withContext(Dispatchers.IO) { BuildWeightSeries(viewModel)() }

                // Called only after both weightUnits and weighingByType are set, so the tab switch
                // sees the fresh data.
                changeType(selectedIndex ?: 0)
            } else if (historyResult is Result.Failure) {
                // Both history fields are set to null, clearing what was shown before.
                stateWeighingHistory.value = StateWeighingHistory(null, null)
                stateEvent.value = StateEvent(loading = false)
            }
        }
    }

    /**
     * Thin wrapper so the repository call can run inside the withContext block in invoke; it
     * returns the Result unchanged.
     */
    private class FetchWeightHistory(private val viewModel: WeighingHistoryViewModel) {
        suspend operator fun invoke(): Result<WeightHistory> {
            return viewModel.healthTestRepository.getWeightHistory()
        }
    }

    // Sorts entries by scale date, newest first.
    private class DateScaleComparator: Comparator<WeightUnitData> {
        override fun compare(o1: WeightUnitData, o2: WeightUnitData): Int {
            // The arguments are passed as o2, o1 to reverse the natural order: for dates 1 and 5,
            // compareValues(5, 1) is positive, so 5 sorts first.
            return compareValues(o2.dateScaleUTC, o1.dateScaleUTC)
        }
    }

    /**
     * Turns the sorted weightUnits into nine parallel lists, one per WeightDataDetailsType, each
     * in the same newest-first order; three entries give nine lists of three items each.
     */
    private class BuildWeightSeries(private val viewModel: WeighingHistoryViewModel) {
        suspend operator fun invoke(): Map<WeightDataDetailsType, List<WeightHistoryTypeItem>> {
            return viewModel.run {
                val createWeightData = ArrayList<WeightHistoryTypeItem>()
                val createMuscularMass = ArrayList<WeightHistoryTypeItem>()
                val createFat = ArrayList<WeightHistoryTypeItem>()
                val createImc = ArrayList<WeightHistoryTypeItem>()
                val createVisceralFat = ArrayList<WeightHistoryTypeItem>()
                val createBasalMetabolism = ArrayList<WeightHistoryTypeItem>()
                val createDiaryCalories = ArrayList<WeightHistoryTypeItem>()
                val createBoneMass = ArrayList<WeightHistoryTypeItem>()
                val createPorcentageWater = ArrayList<WeightHistoryTypeItem>()

                // For every entry, createHistoryItem is called once per type, each time with the
                // regional settings and the user's activity level read again; an empty weightUnits
                // yields nine empty lists.
                weightUnits.forEach {
                    // The with block lets companion members of ActivityLevel be called without
                    // qualification.
                    with(ActivityLevel.Companion) {
                        createWeightData.add(
                            createHistoryItem(
                                it,
                                WeightDataDetailsType.WEIGHT,
                                getRegionalSettings(),
                                getType(settingsRepository.getUserInfo().activityLevel)
                            )
                        )
                        createFat.add(
                            createHistoryItem(
                                it,
                                WeightDataDetailsType.BODY_FAT,
                                getRegionalSettings(),
                                getType(settingsRepository.getUserInfo().activityLevel)
                            )
                        )
                        createMuscularMass.add(
                            createHistoryItem(
                                it,
                                WeightDataDetailsType.MUSCLE_MASS,
                                getRegionalSettings(),
                                getType(settingsRepository.getUserInfo().activityLevel)
                            )
                        )
                        createImc.add(
                            createHistoryItem(
                                it,
                                WeightDataDetailsType.IMC,
                                getRegionalSettings(),
                                getType(settingsRepository.getUserInfo().activityLevel)
                            )
                        )
                        createVisceralFat.add(
                            createHistoryItem(
                                it,
                                WeightDataDetailsType.VISCERAL_FAT,
                                getRegionalSettings(),
                                getType(settingsRepository.getUserInfo().activityLevel)
                            )
                        )
                        createBasalMetabolism.add(
                            createHistoryItem(
                                it,
                                WeightDataDetailsType.BASAL_METABOLISM,
                                getRegionalSettings(),
                                getType(settingsRepository.getUserInfo().activityLevel)
                            )
                        )
                        createDiaryCalories.add(
                            createHistoryItem(
                                it,
                                WeightDataDetailsType.DIARY_CALORIES,
                                getRegionalSettings(),
                                getType(settingsRepository.getUserInfo().activityLevel)
                            )
                        )
                        createBoneMass.add(
                            createHistoryItem(
                                it,
                                WeightDataDetailsType.BONE_MASS,
                                getRegionalSettings(),
                                getType(settingsRepository.getUserInfo().activityLevel)
                            )
                        )
                        createPorcentageWater.add(
                            createHistoryItem(
                                it,
                                WeightDataDetailsType.PORCENTAGE_WATER,
                                getRegionalSettings(),
                                getType(settingsRepository.getUserInfo().activityLevel)
                            )
                        )
                    }
                }

                // Each type appears once as a key; mapOf keeps insertion order, so iteration
                // follows the order listed here, not the order in which the lists were declared.
                mapOf(
                    Pair(WeightDataDetailsType.WEIGHT, createWeightData),
                    Pair(WeightDataDetailsType.BODY_FAT, createFat),
                    Pair(WeightDataDetailsType.MUSCLE_MASS, createMuscularMass),
                    Pair(WeightDataDetailsType.IMC, createImc),
                    Pair(WeightDataDetailsType.VISCERAL_FAT, createVisceralFat),
                    Pair(WeightDataDetailsType.BASAL_METABOLISM, createBasalMetabolism),
                    Pair(WeightDataDetailsType.DIARY_CALORIES, createDiaryCalories),
                    Pair(WeightDataDetailsType.BONE_MASS, createBoneMass),
                    Pair(WeightDataDetailsType.PORCENTAGE_WATER, createPorcentageWater)
                )
            }
        }
    }
}
