/*
 * Opens an editable view of one calendar event. The selected event arrives as a parcelable intent
 * extra and is passed to the Compose content. The view model is then asked to load that event by
 * its program detail, program and event ids. If the extra is missing, the activity closes.
 */
package com.zalnerix.workout.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import workoutcalendar.SelectedCalendarEvent
import com.zalnerix.commonfunctions.composable.AppScaffold
import livedata.getParcelableExtraCompat
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.base.ScaledComponentActivity
import zenvodex.GetCalendarProgramEventEditableViewModel

class CalendarDetailEventEditableActivity : ScaledComponentActivity() {
    /**
     * This is read lazily on first access, which happens in onCreate once the intent is available.
     * It is null when the extra is absent.
     */
    val event: SelectedCalendarEvent? by lazy {
        intent.getParcelableExtraCompat("EVENT_SELECTED_KEY", SelectedCalendarEvent::class.java)
    }
    val viewModel: GetCalendarProgramEventEditableViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val eventItem = event
        if (eventItem != null) {
            setContent {
                AppScaffold {
                    CalendarDetailEventEditableContent(
                        activity = this@CalendarDetailEventEditableActivity,
                        event = eventItem
                    )
                }
            }
            // The load request starts only after the content is set and only for a present event,
            // so the screen always has an event to render while the data loads.
            viewModel.getCalendarProgramEventEditable(eventItem.idProgramDetail, eventItem.idProgram, eventItem.idEvent)
        } else {
            // Closing at once means no content is shown and no data is requested for an event that
            // was never passed in.
            finish()
        }
    }
}
