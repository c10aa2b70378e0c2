package app.diary

import com.zalnerix.common.entities.api.home.DiaryActivityActions
import com.zalnerix.common.entities.api.home.DiaryActivityDataItem

import diary.DiaryHomeViewModel
import diary.requestScheduleData

/**
 * Handles clicks on diary activity items from the home screen.
 * Delegates scheduling activities to the ViewModel and others to the provided callback.
 */
class DiaryItemClickHandler(
	private val viewModel: DiaryHomeViewModel,
	private val onItemClick: (DiaryActivityDataItem) -> Unit
) : (DiaryActivityDataItem) -> Unit {

	override fun invoke(item: DiaryActivityDataItem) {
		// Activities and waiting-queue entries never reach onItemClick. The view model is asked
		// for their schedule data instead.
		when (item.action) {
			DiaryActivityActions.ACTIVITY.id,
			DiaryActivityActions.ACTIVITY_WAIT_QUEUE.id -> {
				viewModel.requestScheduleData(item)
			}

			else -> onItemClick(item)
		}
	}
}
