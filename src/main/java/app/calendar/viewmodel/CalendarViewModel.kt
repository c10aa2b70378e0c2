/*
 * Keeps a month of calendar events for the UI, grouped by day. loadWorkoutsCalendar fetches
 * routines and then workouts for the month that holds controlCalendar, merges them into logsByDay,
 * moves controlCalendar to today and publishes a new CalendarUiState. selectDay reads the events
 * for one day from logsByDay without fetching again, so it only shows data after a load has filled
 * the map. Each update replaces the whole state in uiState instead of changing one field.
 */
package app.calendar.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import calendarlog.CalendarEvent
import app.repository.CalendarRepository
import data.Result
import app.repository.SettingsRepository
import app.view.compat.ViewUtilsBase
import app.view.compat.formatDateLocal
import com.zalnerix.common.entities.api.training.calendar.RoutineCalendar
import com.zalnerix.common.entities.api.workout.calendar.ValidatedEventsInCalendar
import com.zalnerix.common.entities.api.workout.calendar.WorkoutsInCalendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class CalendarViewModel(
    val settingsRepository: SettingsRepository,
    private val calendarRepository: CalendarRepository,
) : ViewModel() {

    /**
     * Last fetched results. A failed routine load leaves the value from an earlier call here,
     * while a failed workout load sets workoutsInCalendar to null.
     */
    private var routineCalendar: RoutineCalendar? = null
    private var workoutsInCalendar: WorkoutsInCalendar? = null

    private val mutableUiState: MutableStateFlow<CalendarUiState> = MutableStateFlow(CalendarUiState())

    val uiState: StateFlow<CalendarUiState> = mutableUiState.asStateFlow()

    /**
     * Keys are day strings as formatted with the ISO_DATE pattern in UTC, and each value holds
     * that day's routines followed by its workouts. Only loadWorkoutsCalendar fills this map, and
     * it replaces the contents wholesale.
     */
    private val logsByDay = mutableMapOf<String, List<CalendarEvent>>()
    /**
     * The time zone set in init applies only until selectDay or loadWorkoutsCalendar replaces this
     * instance with a fresh Calendar.getInstance() in the default zone.
     */
    var controlCalendar: Calendar = Calendar.getInstance()

    init {
        controlCalendar.timeZone = settingsRepository.getTimeZone().timeZoneByIana
    }

    /**
     * Keeps the elements whose completion date, formatted as yyyy-MM-dd in the user's zone,
     * contains date, and maps them to CalendarEvents labelled typeEvent. A null or empty input
     * gives an empty list. With an empty date every element passes, because every string contains
     * the empty string.
     */
    private fun filterEventsByDay(
        elements: List<ValidatedEventsInCalendar>?,
        date: String,
        typeEvent: Int
    ): List<CalendarEvent> = elements?.filter {
        ViewUtilsBase.formatIsoDate(
            date = it.dateCompleted,
            language = "yyyy-MM-dd",
            timeZoneByIana = settingsRepository.getTimeZone().timeZoneByIana
        ).contains(date, false)
    }
        ?.takeIf { it.isNotEmpty() }
        ?.map {
            CalendarEvent(
                label = typeEvent,
                text = it.name.orEmpty(),
                idCalendarEvent = it.id,
                idTrainingProgram = it.idTrainingProgram,
                calendarEventDetailType = it.detailType
            )
        }.orEmpty()

    /**
     * day must match yyyy-MM-dd, or df.parse throws ParseException. Parsing in UTC keeps the day,
     * month and year fields the same as in the string. They are copied onto a calendar in the
     * default zone that keeps the current time of day.
     */
    fun selectDay(day: String) {
        val daySelected = Calendar.getInstance()
        val temp = Calendar.getInstance()
        val tz = TimeZone.getTimeZone("UTC")
        val df = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        df.timeZone = tz
        temp.timeZone = tz
        val parseDate = df.parse(day)
        temp.time = parseDate
        daySelected[Calendar.DAY_OF_MONTH] = temp[Calendar.DAY_OF_MONTH]
        daySelected[Calendar.MONTH] = temp[Calendar.MONTH]
        daySelected[Calendar.YEAR] = temp[Calendar.YEAR]

        controlCalendar = daySelected

        viewModelScope.launch {
            val calendarLogsInDay = async {
                // Takes the first key that contains the day string. No match gives an empty list.
                val logForDay = logsByDay.keys.firstOrNull {
                    it.contains(day, false)
                }
                val calendarLogsInDay = mutableListOf<CalendarEvent>()
                if (logForDay != null) {
                    logsByDay[logForDay]?.let { calendarLogsInDay.addAll(it) }
                }
                calendarLogsInDay
            }

            val calendarLogs = logsByDay.keys.toList()
            val logs = calendarLogsInDay.await()
            val calendar = controlCalendar

            mutableUiState.value = CalendarUiState(
                loading = false,
                controlCalendar = calendar,
                calendarLogsInDay = logs,
                calendarLogs = calendarLogs
            )
        }
    }

    /**
     * Publishes a loading state first, so the UI can show progress while both requests run.
     */
    fun loadWorkoutsCalendar() {
        mutableUiState.value = CalendarUiState(
            loading = true,
            controlCalendar = controlCalendar,
        )

        // Works on a copy so controlCalendar keeps its value. The range runs from day 1 at
        // 00:00:00 to the last day at 23:59:59. For example, a time in a 30-day month gives day 1
        // to day 30, because getActualMaximum returns that month's length (28 to 31).
        val calendar = Calendar.getInstance()
        calendar.time = controlCalendar.time
        calendar[Calendar.DAY_OF_MONTH] = 1
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        val startDate = formatDateLocal(calendar.time, "yyyy-MM-dd'T'HH:mm:ss'Z'")

        calendar[Calendar.DAY_OF_MONTH] = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59

        val endDate = formatDateLocal(calendar.time, "yyyy-MM-dd'T'HH:mm:ss'Z'")

        viewModelScope.launch {

            // Routines and workouts are loaded one after the other on the IO dispatcher, with the
            // same start and end dates.
            val result = withContext(Dispatchers.IO) {
                calendarRepository.loadRoutine(
                    dateStart = startDate,
                    dateEnd = endDate
                )
            }

            if (result is Result.Success) {
                routineCalendar = result.value
            }

            val resultWorkout = withContext(Dispatchers.IO) {
                calendarRepository.loadWorkouts(
                    dateStart = startDate,
                    dateEnd = endDate
                )
            }

            workoutsInCalendar = if (resultWorkout is Result.Success) resultWorkout.value else null

            // The map is rebuilt when at least one of the two sources has data. Otherwise the else
            // branch clears the loading flag and shows no events.
            if (routineCalendar != null || workoutsInCalendar != null) {
                viewModelScope.launch {

                    val listRoutine = routineCalendar?.routines
                    // Flattens the entries of all routines and drops duplicates that share the
                    // same idCalendarEvent and idDay. associateBy keeps the last entry for each
                    // key.
                    val listRoutines: List<CalendarEvent> =
                        listRoutine?.mapNotNull { it.entries }?.flatten()
                            ?.map { data ->
                                with(data) {
                                    CalendarEvent(
                                        label = ROUTINE,
                                        text = text.orEmpty(),
                                        calendarEventDetailType = calendarEventDetailType,
                                        idCalendarEvent = idCalendarEvent,
                                        idDay = idDay,
                                        idTrainingProgram = idTrainingProgram,
                                        completedSets = completedSets,
                                        totalSets = totalSets,
                                    )
                                }
                            }
                            ?.associateBy { "${it.idCalendarEvent}-${it.idDay}" }
                            ?.values
                            ?.toList()
                            .orEmpty()

                    // Adds every done routine, because the empty date passes every element through
                    // filterEventsByDay.
                    val routines = listRoutines.plus(
                        filterEventsByDay(
                            routineCalendar?.doneRoutines,
                            date = "",
                            ROUTINE_DONE
                        )
                    )

                    val listWorkouts = workoutsInCalendar?.workoutsCompleted.orEmpty()

                    val byDay = HashMap<String, List<CalendarEvent>>()
                    val dateFormat = SimpleDateFormat(ViewUtilsBase.ISO_DATE, Locale.getDefault())
                    dateFormat.timeZone = TimeZone.getTimeZone("UTC")

                    // Each idCalendarEvent is parsed and then re-formatted with ISO_DATE in UTC,
                    // so the result works as a day key. A null id or an unparseable id throws
                    // here.
                    routines?.let { traverseData ->
                        val groupedRoutines = traverseData.groupBy{
                            val date = dateFormat.parse(it.idCalendarEvent!!)
                            dateFormat.format(date!!).orEmpty()
                        }
                        byDay.putAll(groupedRoutines)
                    }

                    if (listWorkouts.isNotEmpty()) {
                        val result = listWorkouts.flatMap {
                            filterEventsByDay(
                                it.events,
                                date = "",
                                typeEvent = WORKOUT
                            )
                        }
                        val grouped = result.groupBy {
                            val date = dateFormat.parse(it.idCalendarEvent!!)
                            dateFormat.format(date!!).orEmpty()
                        }

                        // Workouts are appended after any routines already stored for the same
                        // day, or they start a new entry.
                        grouped.keys.forEach {
                            val logsInDay = byDay[it]
                            if (logsInDay != null) {
                                byDay[it] = logsInDay.plus(grouped[it]!!)
                            } else {
                                byDay[it] = grouped[it]!!
                            }
                        }
                    }

                    logsByDay.clear()
                    logsByDay.putAll(byDay.toMap())

                    // Moves the selection to today in UTC. Formatting the current time with
                    // AMERICAN_DATE and parsing it back keeps only the fields that pattern holds.
                    // The date fields are then copied onto a default-zone calendar, as in
                    // selectDay.
                    val daySelected = Calendar.getInstance()
                    val temp = Calendar.getInstance()
                    val tz = TimeZone.getTimeZone("UTC")
                    val df: DateFormat =
                        SimpleDateFormat(ViewUtilsBase.AMERICAN_DATE, Locale.getDefault())
                    df.timeZone = tz
                    temp.timeZone = tz
                    val date = df.parse(df.format(Date()))
                    temp.time = date
                    daySelected[Calendar.DAY_OF_MONTH] = temp[Calendar.DAY_OF_MONTH]
                    daySelected[Calendar.MONTH] = temp[Calendar.MONTH]
                    daySelected[Calendar.YEAR] = temp[Calendar.YEAR]

                    controlCalendar = daySelected

                    mutableUiState.value = CalendarUiState(
                        loading = false,
                        controlCalendar = controlCalendar,
                        calendarLogsInDay = byDay[df.format(date)].orEmpty(),
                        calendarLogs = byDay.keys.toList()
                    )
                }
            } else {
                mutableUiState.value = CalendarUiState(
                    loading = false,
                    controlCalendar = controlCalendar,
                )
            }
        }
    }

    /**
     * A single snapshot for the UI. calendarLogs lists the day keys that have events, so days can
     * be marked, and calendarLogsInDay holds the events of the selected day.
     */
    data class CalendarUiState(
        val loading: Boolean = false,
        val controlCalendar: Calendar = Calendar.getInstance(),
        val calendarLogsInDay: List<CalendarEvent> = emptyList(),
        val calendarLogs: List<String> = emptyList()
    )
}
