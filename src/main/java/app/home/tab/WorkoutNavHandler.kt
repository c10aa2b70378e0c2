/*
 * Turns a diary mode chosen in the today tab into a response. Create/edit sends ShowAction and
 * show sends HideAction. Feedback skips the action callback and calls showPollState on the view
 * model instead. The workout data is never read.
 */
package app.home.tab

import com.zalnerix.common.entities.api.home.WorkoutResumeData
import ui.action.DashboardAction
import app.diary.legacy.DiaryMode
import app.diary.tab.TabDiaryViewModel

class WorkoutNavHandler(
    private val onAction: (DashboardAction) -> Unit,
    private val callbacks: TabDiaryViewModel
) : (DiaryMode, WorkoutResumeData) -> Unit {

    override fun invoke(workoutNavActionInTodayTab: DiaryMode, data: WorkoutResumeData) {
        when (workoutNavActionInTodayTab) {
            DiaryMode.CREATE_EDIT_WORKOUT -> {
                onAction(DashboardAction.ShowAction)
            }

            DiaryMode.SHOW -> {
                onAction(DashboardAction.HideAction)
            }

            DiaryMode.FEEDBACK_WORKOUT -> {
                callbacks.showPollState()
            }
        }
    }
}
