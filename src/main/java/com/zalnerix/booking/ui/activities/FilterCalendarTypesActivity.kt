/*
 * Shows a filter screen for calendar groups and activities, built from a FilterEntriesData extra.
 * Lazy properties unpack the extra and fall back to empty defaults. onCreate finishes if there is
 * nothing to filter and otherwise sets the content. It then fills the view model's selection maps
 * from the previously selected ids and calls updateFilterState.
 */
package com.zalnerix.booking.ui.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import ui.base.ScaledComponentActivity
import com.zalnerix.common.entities.uimodel.timetablebooking.calendarbookingtype.FilterTypeSelected
import com.zalnerix.commonfunctions.composable.AppScaffold
import androidx.core.content.IntentCompat
import filters.FilterEntriesData
import org.koin.androidx.viewmodel.ext.android.viewModel
import booking.viewmodel.CalendarFilterViewModel

class FilterCalendarTypesActivity : ScaledComponentActivity() {
    //region Variables
    internal val viewModel: CalendarFilterViewModel by viewModel()

    /**
     * This is null when the extra is absent, and the properties below then fall back to empty
     * lists and a default FilterTypeSelected.
     */
    private val filterEntries: FilterEntriesData? by lazy {
        IntentCompat.getParcelableExtra(intent, "FILTER_ENTRIES_DATA", FilterEntriesData::class.java)
    }
    private val groups by lazy {
        filterEntries?.groups ?: arrayListOf()
    }
    private val activities by lazy {
        filterEntries?.activities ?: arrayListOf()
    }
    internal val filterTypeSelected by lazy {
        filterEntries?.filterTypeSelected ?: FilterTypeSelected()
    }
    //endregion

    //region Activity Overridden Methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When there are neither groups nor activities, no content is set, but the selection setup
        // below still runs, on empty lists.
        if (groups.isEmpty() && activities.isEmpty()) {
            finish()
        } else {
            setContent {
                AppScaffold {
                    FilterScaffoldContent(this)
                }
            }
        }

        //region Initialize variables
        viewModel.apply {
            // The map is cleared first so that no entries from an earlier onCreate stay in the
            // view model.
            groupsSelected.clear()
            // Each group maps to whether its id is in groupInSelected. For example, groups 1 and 2
            // with selected ids [2] give {1=false, 2=true}.
            groups.forEach { group ->
                groupsSelected[group] = filterTypeSelected.groupInSelected.contains(group.id)
            }

            activitiesSelected.clear()
            activities.forEach { activity ->
                activitiesSelected[activity] =
                    filterTypeSelected.activityIdSelected.contains(activity.idActivity)
            }

            updateFilterState()
        }
        //endregion
    }
    //endregion
}
