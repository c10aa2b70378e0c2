/*
 * Rebuilds the view model's per-day event map. It first collects every day that has information
 * from the online-register routine calendar and from the self-register workouts calendar. For each
 * of those days it then builds an ordered list of calendar events. Online sessions and bookings
 * are handled inline. The four self-register lists are filtered concurrently in the caller's
 * scope. Once every day has been stored, it selects the day of the control calendar's current
 * time.
 */
package app.calendar.viewmodel

import androidx.collection.ArraySet
import app.calendar.model.CalendarEvent
import app.view.compat.ViewUtilsBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class ProcessCalendarSuspendLambda(val viewModel: CalendarViewModel) {

    suspend fun run(scope: CoroutineScope) {

        // The map is rebuilt from scratch, so days that appeared only in a previous run do not
        // linger.
        this.viewModel.logsByDay.clear()

        val utils = ViewUtilsBase

        // The set removes duplicates, so a day reported by both sources is processed once; all day
        // keys are formatted in UTC.
        val daysWithEvents = ArraySet<String>()
        daysWithEvents.addAll(
            viewModel.routineCalendar?.datesWithInformation?.map {
                utils.formatIsoDate(
                    it,
                    "yyyy-MM-dd",
                    TimeZone.getTimeZone("UTC"),
                )
            } ?: emptySet()
        )
        daysWithEvents.addAll(
            viewModel.workoutsInCalendar?.datesWithInformation?.map {
                utils.formatIsoDate(
                    it,
                    "yyyy-MM-dd",
                    TimeZone.getTimeZone("UTC"),
                )
            } ?: emptySet()
        )

        // Each day's list is built in source order: sessions first, then bookings, then the four
        // self-register results. Those last four are filtered in parallel.
        for (dayString in daysWithEvents) {
            val eventsPerDay = mutableListOf<CalendarEvent>()

            //SESSIONS
            viewModel.routineCalendar?.workouts?.let { workouts ->
                eventsPerDay.apply {
                    addAll(
                        workouts.flatMap { workout ->

                            //WORKOUTS CALENDAR FROM ONLINE REGISTER, SESSIONS MAY CONTAIN EXERCISES ON MAIN PART!!!
                            workout.sessions.filter {
                                // Session dates are formatted in the settings time zone while day
                                // keys use UTC. A session is kept only when its local date string
                                // starts with the key.
                                utils.formatIsoDate(
                                    it.dateCompleted,
                                    "yyyy-MM-dd",
                                    viewModel.settingsRepository.getSettings().getTimeZoneByIana()
                                ).startsWith(dayString)
                            }.flatMap { session ->
                                if (session.idWorkoutHeader == -1) {
                                    // Sessions whose idWorkoutHeader is -1 expand into one event
                                    // per main-part exercise. Any other session yields a single
                                    // type 1 event for the whole session.
                                    session.mainPart.map { exercise ->
                                        when (exercise.idTypeWorkout) {
                                            // Exercise type 13 maps to event type 3, types 5
                                            // through 7 map to 4, and any other type maps to 2.
                                            // For example, idTypeWorkout 6 becomes event type 4.
                                            13 -> {
                                                CalendarEvent(
                                                    type = 3,
                                                    title = exercise.exercise.orEmpty(),
                                                    exercise = exercise
                                                )
                                            }

                                            in 5..7 -> {
                                                CalendarEvent(
                                                    type = 4,
                                                    title = exercise.exercise.orEmpty(),
                                                    exercise = exercise
                                                )
                                            }

                                            else -> {
                                                CalendarEvent(
                                                    type = 2,
                                                    title = exercise.exercise.orEmpty(),
                                                    exercise = exercise
                                                )
                                            }
                                        }
                                    }

                                } else {

                                    // Falls back to objetive when objetiveDescription is an empty
                                    // string.
                                    val title =
                                        workout.objetiveDescription.ifEmpty { workout.objetive }
                                    listOf(
                                        CalendarEvent(
                                            type = 1,
                                            title = title,
                                            session = session,
                                            urlImage = workout.urlImageGoalBackground,
                                            idImage = workout.imageGoalBackground,
                                        )
                                    )
                                }
                            }
                        }
                    )
                }
            }

            //BOOKINGS (ACTIVITIES FROM ONLINE REGISTER)
            viewModel.routineCalendar?.bookings2?.let { activities ->
                eventsPerDay.apply {
                    addAll(
                        activities.flatMap { activity ->
                            if (activity.dateProgram == dayString) {
                                // Bookings match by exact equality of dateProgram with the key,
                                // not by prefix as sessions do. A booking whose dateProgram
                                // carries extra text is therefore not placed on any day.
                                listOf(
                                    CalendarEvent(
                                        type = 6,
                                        title = activity.activityName,
                                        activity = activity
                                    )
                                )
                            } else {
                                emptyList()
                            }
                        }
                    )
                }
            }

            //WORKOUTS FROM SELF REGISTER
            val workoutCalendar = scope.async {
                // Each of the four filters runs as its own child of the given scope. Each receives
                // the same day key and its own trailing number.
                viewModel.filterEventsByDay(
                    viewModel.workoutsInCalendar?.validatedWorkouts,
                    dayString,
                    5
                )
            }

            //VIRTUALS FROM SELF REGISTER
            val virtualEventCalendar = scope.async {
                viewModel.filterEventsByDay(
                    viewModel.workoutsInCalendar?.validatedVirtuals,
                    dayString,
                    9
                )
            }

            //SPORTS FROM SELF REGISTER
            val sportCalendar = scope.async {
                viewModel.filterEventsByDay(
                    viewModel.workoutsInCalendar?.validatedSports,
                    dayString,
                    8
                )
            }

            //ACTIVITIES FROM SELF REGISTER
            val activitiesCalendar = scope.async {
                viewModel.filterEventsByDay(
                    viewModel.workoutsInCalendar?.validatedActivities,
                    dayString,
                    7
                )
            }


            // Awaiting in this order fixes the order within the list regardless of which filter
            // finishes first. If a filter throws, await rethrows and this day is never stored.
            eventsPerDay.apply {
                addAll(activitiesCalendar.await())
                addAll(sportCalendar.await())
                addAll(virtualEventCalendar.await())
                addAll(workoutCalendar.await())
            }
            // Each day key is visited once per run, so this put only adds entries to the freshly
            // cleared map.
            viewModel.logsByDay.put(dayString, eventsPerDay)
        }

        // Runs only after every day has been stored, so the selection below sees the complete map.
        val time = viewModel.controlCalendar.getTime()
        val zone = TimeZone.getDefault()
        // The selected day is formatted in the device's default zone and locale, unlike the UTC
        // keys. Near midnight the two can differ by one day.
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        formatter.timeZone = zone
        val year = formatter.format(time)
        // Despite its name, year holds the full year-month-day string that selectDay receives.
        viewModel.selectDay(year)
    }
}
