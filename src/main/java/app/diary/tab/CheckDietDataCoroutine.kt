/*
 * Fetches today's diet on the IO dispatcher and turns the repository result into a DietOption and
 * optional DietViewData, which it hands to resultCallback. A success that has a menu shows the
 * diet. A success without a menu, and any failure other than code 6006, fall back to the center's
 * canMemberCreateDiet permission. That permission decides between offering generation and offering
 * nothing.
 */
package app.diary.tab

import data.Result
import app.diary.legacy.DietOption
import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.api.diet.DietViewData
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CheckDietDataCoroutine(
    private val resultCallback: (DietOption, DietViewData?) -> Unit,
    private val viewModel: TabDiaryViewModel,
) {
    suspend fun checkDietData() {
        // Only the date formatting and the repository call run on IO; the permission lookups and
        // the callbacks below run in the caller's coroutine context.
        val resultDiet = withContext(Dispatchers.IO) {
            // The day key is the device's local date as four-digit year, month and day joined by
            // hyphens, so it follows the default time zone.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val currentDay = dateFormat.format(Calendar.getInstance().time)
            viewModel.dietRepository.getDiet(currentDay)
        }
        when (resultDiet) {
            is Result.Success -> {
                resultDiet.data.let {
                    // A successful response whose menuDiet is null is treated like having no diet,
                    // so the permission check below picks the option.
                    if (it.menuDiet != null) {
                        resultCallback(DietOption.DIET, it)
                    } else {
                        val canMemberCreateDiet =
                            viewModel.settingsRepository.getCenterInfo().centerPermission.canMemberCreateDiet
                        if (canMemberCreateDiet) {
                            resultCallback(DietOption.GENERATE_DIET, null)
                        } else {
                            resultCallback(DietOption.NOTHING, null)
                        }
                    }
                }
            }
            is Result.Failure -> {
                // Error code 6006 is reported as a controlled diet
                if (resultDiet.error is ErrorData && resultDiet.error.code == 6006) {
                    // With code 6006, GENERATE_DIET is sent whatever the permission is; canCreate
                    // passes the permission on so the receiver can use it.
                    val canMemberCreateDiet =
                        viewModel.settingsRepository.getCenterInfo().centerPermission.canMemberCreateDiet
                    val diet =
                        DietViewData(
                            controlledDiet = true,
                            canCreate = canMemberCreateDiet
                        )
                    resultCallback(DietOption.GENERATE_DIET, diet)
                } else {
                    // Any other failure gives a generate option only to permitted members, marked
                    // as not controlled.
                    val canMemberCreateDiet =
                        viewModel.settingsRepository.getCenterInfo().centerPermission.canMemberCreateDiet
                    if (canMemberCreateDiet) {
                        val diet =
                            DietViewData(
                                controlledDiet = false,
                                canCreate = true
                            )
                        resultCallback(DietOption.GENERATE_DIET, diet)
                    } else {
                        resultCallback(DietOption.NOTHING, null)
                    }
                }
            }
        }
    }
}
