/*
 * Builds the filter screen for FilterCalendarTypesActivity: a top bar with a back action, a filter
 * panel of groups and activities, and a bottom pair of clear and confirm buttons. The panel draws
 * from the view model's filterStateFlow. Each tap on the panel rebuilds one of the view model's
 * selection maps and then calls updateFilterState. Both bottom buttons put a FilterTypeSelected
 * under "IDS_SELECTED_KEY" with RESULT_OK and finish the activity.
 */
package com.zalnerix.booking.ui.activities

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import app.ui.DualButton
import app.ui.HorizontalSeparator
import androidx.compose.ui.unit.dp
import app.ui.ToolbarConfig
import app.ui.TopBar
import booking.filter.BookingFilterPanel
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.timetablebooking.calendarbookingtype.ActivityFilterType
import com.zalnerix.common.entities.uimodel.timetablebooking.calendarbookingtype.CalendarBookingType
import com.zalnerix.common.entities.uimodel.timetablebooking.calendarbookingtype.FilterTypeSelected
import java.util.HashMap

/**
 * Reads everything through the passed activity: its viewModel for state and colors, and its
 * filterTypeSelected for the clear button's enabled flag.
 */
@Composable
fun FilterScaffoldContent(activity: FilterCalendarTypesActivity) {
    val viewModel = activity.viewModel
    // collectAsState recomposes the screen on each emission, so both the confirm button's enabled
    // flag and the panel's lists follow the latest filter state.
    val filterState = viewModel.filterStateFlow.collectAsState()

    // The primary color is shared by the buttons and the panel, and the secondary color serves as
    // the panel's highlight.
    val primaryColor = viewModel.settingsRepository.customAppRepository.getPrimaryColorValue()
    val secondaryColor = viewModel.settingsRepository.colors.secondary()

    // On confirm, only entries whose flag is true are kept and mapped to their ids. For example,
    // groups {G1(id 5)=true, G2(id 7)=false} give groupInSelected [5].
    Scaffold(
        topBar = {
            Column {
                // Back only finishes the activity and sets no result, so under Android's default
                // the caller receives RESULT_CANCELED.
                TopBar(
                    ToolbarConfig(
                        titleText = stringResource(R.string.btn_txt_filter),
                        isBack = true,
                        onClickBack = { activity.finish() },
                        colorComponent = colorResource(R.color.white)
                    ),
                    0.dp
                )
                HorizontalSeparator()
            }
        },

        bottomBar = {
            DualButton(
                leftText = stringResource(R.string.txt_dell_filter),
                rightText = stringResource(R.string.btn_txt_confirm),
                rightEnabled = filterState.value.isEnabled,
                leftEnabled = activity.filterTypeSelected.groupInSelected.isNotEmpty()
                        || activity.filterTypeSelected.activityIdSelected.isNotEmpty(),
                onClickLeft = {
                    // Clearing returns an empty selection
                    val data = Intent()
                    data.putExtra(
                        "IDS_SELECTED_KEY",
                        FilterTypeSelected()
                    )
                    activity.setResult(Activity.RESULT_OK, data)
                    activity.finish()
                },
                onClickRight = {
                    val data = Intent()

                    val groupsSelectedIds = activity.viewModel.groupsSelected
                        .filter { (_, value) -> value }
                        .map { entry -> entry.key.id }
                    val activitiesSelectedIds = activity.viewModel.activitiesSelected
                        .filter { (_, value) -> value }
                        .map { entry -> entry.key.idActivity }

                    data.putExtra(
                        "IDS_SELECTED_KEY",
                        FilterTypeSelected(
                            groupInSelected = groupsSelectedIds,
                            activityIdSelected = activitiesSelectedIds
                        )
                    )
                    activity.setResult(Activity.RESULT_OK, data)
                    activity.finish()
                },
                primaryColor = primaryColor,
                secondaryColor = secondaryColor
            )
        }
    ) { paddingValues ->
        BookingFilterPanel(
            modifier = Modifier.padding(paddingValues),
            groups = filterState.value.groupsSelected,
            activities = filterState.value.activitiesSelected,
            color = primaryColor,
            highlightColor = secondaryColor,
            onClickGroup = { checked, groupId ->
                val filterViewModel = activity.viewModel
                val updated = HashMap<CalendarBookingType, Boolean>()
                for ((group, selected) in filterViewModel.groupsSelected) {
                    // Every existing entry is copied into a new map, and only the group whose id
                    // matches is flipped. For example, {A(id 1)=false, B(id 2)=true} with
                    // checked=true and groupId 1 becomes {A=true, B=true}. An id not in the map
                    // adds no entry. updateFilterState runs only after the new map is assigned.
                    updated[group] = if (group.id == groupId) checked else selected
                }
                filterViewModel.groupsSelected = updated
                filterViewModel.updateFilterState()
            },
            onClickActivity = { checked, activityId ->
                val filterViewModel = activity.viewModel
                val updated = HashMap<ActivityFilterType, Boolean>()
                for ((activityFilter, selected) in filterViewModel.activitiesSelected) {
                    // Works the same way as the group handler, but matches on idActivity and
                    // replaces activitiesSelected.
                    updated[activityFilter] = if (activityFilter.idActivity == activityId) checked else selected
                }
                filterViewModel.activitiesSelected = updated
                filterViewModel.updateFilterState()
            },
        )
    }
}
