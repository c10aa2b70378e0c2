/*
 * Turns a diet option chosen in the today tab into a dashboard action. Creating and selecting a
 * diet both send a DietAction carrying the given data. The food tracker sends NextAction and
 * ignores the data.
 */
package app.home.tab

import com.zalnerix.common.entities.api.diet.DietViewData
import ui.action.DashboardAction
import app.diary.legacy.DietOption

class DietNavHandler(
    private val onDietAction: (DashboardAction) -> Unit,
) : (DietOption, DietViewData) -> Unit {

    override fun invoke(dietNavActionInTodayTab: DietOption, data: DietViewData) {
        when (dietNavActionInTodayTab) {
            DietOption.CREATE_DIET -> {
                onDietAction(DashboardAction.DietAction(data))
            }

            DietOption.SELECT_DIET -> {
                onDietAction(DashboardAction.DietAction(data))
            }

            DietOption.FOOD_TRACKER -> {
                onDietAction(DashboardAction.NextAction)
            }
        }
    }
}
