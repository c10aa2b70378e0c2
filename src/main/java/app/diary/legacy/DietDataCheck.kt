/*
 * Fetches today's diet and reports one DietOption, with optional view data, through onResult.
 * Success with a menu gives DIET. Any other success, and any failure other than error code 6006,
 * lets the center's canMemberCreateDiet permission choose between GENERATE_DIET and NOTHING. Code
 * 6006 always gives GENERATE_DIET, with view data marked as an automatic diet.
 */
package app.diary.legacy

import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.api.diet.DietViewData
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DietDataCheck(
    private val onResult: (DietOption, DietViewData?) -> Unit,
    private val viewModel: MainDiaryViewModel
) {
    suspend operator fun invoke() {
        val response = withContext(Dispatchers.IO) {
            // The date comes from the current time and the default locale when the call runs, so
            // the request key changes once per day.
            val timeStamp = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                .format(Calendar.getInstance().time)
            viewModel.dietRepository.getDiet(timeStamp)
        }
        when (response) {
            is data.Result.Success -> {
                val result = response.value
                // A value that is not DietViewData, or that has a null menuDiet, falls through to
                // the permission check.
                if (result is DietViewData && result.menuDiet != null) {
                    onResult(DietOption.DIET, result)
                } else {
                    if (viewModel.settingsRepository.getCenterInfo().centerPermission.canMemberCreateDiet) {
                        onResult(DietOption.GENERATE_DIET, null)
                    } else {
                        onResult(DietOption.NOTHING, null)
                    }
                }
            }
            is data.Result.Failure -> {
                val error = response.error
                when {
                    // GENERATE_DIET is reported for 6006 even when the permission is false, and
                    // generateDietAvailable passes that permission on to the receiver.
                    error is ErrorData && error.code == 6006 -> {
                        val generateDietAvailable =
                            viewModel.settingsRepository.getCenterInfo().centerPermission.canMemberCreateDiet
                        onResult(
                            DietOption.GENERATE_DIET,
                            DietViewData(
                                isAutomaticDiet = true,
                                generateDietAvailable = generateDietAvailable
                            )
                        )
                    }
                    else -> {
                        // Any other failure, including an error that is not ErrorData, offers
                        // generation with isAutomaticDiet false only when members may create a
                        // diet.
                        if (viewModel.settingsRepository.getCenterInfo().centerPermission.canMemberCreateDiet) {
                            onResult(
                                DietOption.GENERATE_DIET,
                                DietViewData(
                                    isAutomaticDiet = false,
                                    generateDietAvailable = true
                                )
                            )
                        } else {
                            onResult(DietOption.NOTHING, null)
                        }
                    }
                }
            }
        }
    }
}
