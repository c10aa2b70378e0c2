/*
 * Reads one member diet day off the main thread and sends the outcome to the view model's events:
 * a loaded day goes to onMemberDietLoaded, a consent demand to onLOPDSigned.
 */
package app.diet.viewmodel

import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.api.diet.DietViewData
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MemberDietDayLoader(private val viewModel: DietViewModel, private val date: String, private val forceRefresh: Boolean, private val dayIndex: Int?) {

    suspend fun load() {
        val result = withContext(Dispatchers.IO) {
            viewModel.dietRepository
                .getMemberDietDay(date = date, forceRefresh = forceRefresh, dayIndex = dayIndex)
        }
        when (result) {
            is Result.Success -> {
                // A success whose value is not a DietViewData is posted as null, the same as a
                // failed load.
                viewModel.onMemberDietLoaded.value = result.value as? DietViewData
            }
            is Result.Failure -> {
                // A missing or non-ErrorData error, like any code other than 6006, also ends as
                // null on onMemberDietLoaded.
                when (@Suppress("UNCHECKED_CAST") val error = result.error as? ErrorData) {
                    null -> viewModel.onMemberDietLoaded.value = null
                    else -> {
                        // error code 6006 asks for the LOPD consent first
                        if ((error).code == 6006) {
                            viewModel.onLOPDSigned.value = true
                        } else {
                            viewModel.onMemberDietLoaded.value = null
                        }
                    }
                }
            }
        }
    }
}
