/*
 * Shows a Compose filter screen for the calendar booking types and activity types passed in the
 * intent. It also seeds the Koin view model's two selection maps from the entries' stored
 * selection and then calls applyFilters. The activity finishes when no entries arrive or when both
 * lists are empty. Otherwise the content is set before the view model is filled.
 */
package com.zalnerix.booking.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.core.content.IntentCompat
import D9.BaseComposeActivity
import J8.CalendarTypesFilterContent
import L8.FilterEntries
import V8.CalendarFilterViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class FilterCalendarTypesActivity : BaseComposeActivity() {

    var filterEntries: FilterEntries? = null

    val viewModel by viewModel<CalendarFilterViewModel>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        filterEntries = IntentCompat.getSerializableExtra(
            intent, "FILTER_ENTRIES_DATA", FilterEntries::class.java
        )

        val list = filterEntries?.calendarBookingTypes
        // The content is shown when calendar types exist, or when only activity types exist. For
        // example, an empty calendar list with two activity types still shows the screen.
        if (filterEntries == null || list == null || list.isEmpty()) {
            when {
                filterEntries == null -> { // OPCIÓN SIN CONTENIDO - SOLO SALIR
                    finish()
                }

                filterEntries?.activityFilterTypes.isNullOrEmpty() -> { // OPCIÓN SIN TIPOS A MOSTRAR - SALIR
                    finish()
                }

                else -> { // OPCIÓN CON ACTIVITY_TYPE PARA FILTRAR
                    setContent {
                        CalendarTypesFilterContent(this@FilterCalendarTypesActivity)
                    }
                }
            }
        } else { // OPCION SOLO CON CALENDAR BOOKING TYPES PARA FILTRAR
            setContent {
                CalendarTypesFilterContent(this@FilterCalendarTypesActivity)
            }
        }

        // Each map is cleared and then rebuilt, so every entry maps to whether its id is in the
        // stored selection. A null selection marks all entries false.
        filterEntries?.let { filterData ->
            viewModel.apply {
                calendarTypeSelection.clear()
                val filterSelected = filterData.selected
                filterData.calendarBookingTypes.forEach { cbt ->
                    val isSelected =
                        filterSelected?.groupInSelected?.contains(cbt.id) ?: false
                    calendarTypeSelection[cbt] = isSelected
                }

                activityTypeSelection.clear()
                filterData.activityFilterTypes.forEach { atf ->
                    val isSelected = filterSelected?.activityIdSelected?.contains(atf.id)
                        ?: false
                    activityTypeSelection[atf] = isSelected
                }
                applyFilters()
            }
        } ?: finish()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
