/*
 * Builds booking-service URLs from a shared base URL plus string-resource endpoint templates,
 * calls CalendarService and wraps each outcome in Result. Two of the methods turn an input date of
 * form yyyy-MM-dd into a zero-padded yyyy/MM/dd path value before calling the same calendar
 * endpoint. getCalendarData also adds a schedule filter and keeps only the first schedule of the
 * response. Exceptions are caught and returned as Result.Failure with a null error rather than
 * thrown.
 */
package app.booking.repository

import android.content.Context
import binding.ButtonBindingAdapters
import booking.api.CalendarService
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.booking.CalendarData
import com.zalnerix.common.entities.api.booking.ScheduleData
import com.zalnerix.common.entities.uimodel.timetablebooking.calendarbookingtype.CalendarBookingType
import data.Result
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class CalendarAppRepository(
    private val context: Context,
    private val calendarAppApi: CalendarService
) {
    /**
     * Fetches the calendar for one day; the same formatted date is passed for both format
     * arguments of the endpoint template.
     */
    suspend fun getCalendarApp(date: String): Result<CalendarData> {
        return try {
            // Parsing is lenient by default, so an out-of-range input such as 2024-02-30 rolls
            // over to 1 March and the request uses 2024/03/01. Unparsable text throws
            // ParseException, which the catch turns into a Failure.
            val simpleDateFormat =
                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date)
            if (simpleDateFormat != null) {
                val newDate = Calendar.getInstance()
                newDate.time = simpleDateFormat

                val day = newDate.get(Calendar.DAY_OF_MONTH)
                // Zero-pads to two digits, e.g. day 7 becomes "07" while 15 stays "15".
                val newDay = if (day < 10) {
                    "0$day"
                } else {
                    "$day"
                }

                // Calendar.MONTH is zero-based, so January (0) becomes 1 and is then padded to
                // "01".
                val month = newDate.get(Calendar.MONTH) + 1
                val newMonth = if (month < 10) {
                    "0$month"
                } else {
                    "$month"
                }

                val year = newDate.get(Calendar.YEAR)
                val url = ButtonBindingAdapters.getUrl(context, R.string.url_base_booking) + context.resources.getString(
                    R.string.endpoint_calendar_app,
                    "$year/$newMonth/$newDay",
                    "$year/$newMonth/$newDay"
                )
                Result.Success(calendarAppApi.getCalendar(url).await())
            } else {
                // A null parse result gives a Failure with no error and a bare Throwable.
                Result.Failure(null, Throwable())
            }
        } catch (x: Exception) {
            Result.Failure(null, x)
        }
    }

    suspend fun getCalendarBookingTypes(): Result<List<CalendarBookingType>> {
        return try {
            val url =
                ButtonBindingAdapters.getUrl(context, R.string.url_base_booking) + context.getString(R.string.endpoint_calendar_app_types)
            // Entries with no translations are dropped first so that taking index 0 cannot fail.
            // Each remaining entry keeps its centre group id and the text of its first
            // translation, in the order the service returned them.
            Result.Success(
                calendarAppApi.getCalendarBookingTypes(url)
                    .await()
                    .filter { it.activitiesGroupTranslate.isNotEmpty() }
                    .map { CalendarBookingType(it.activityGroupCenterBasic.id, it.activitiesGroupTranslate[0].translate) }
            )
        } catch (x: Exception) {
            Result.Failure(null, x)
        }
    }

    /**
     * Same date handling and URL as getCalendarApp, with the schedule filter id appended as an
     * extra query parameter.
     */
    suspend fun getCalendarData(scheduleFilterId: Int, date: String): Result<ScheduleData> {
        return try {
            val simpleDateFormat =
                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date)
            if (simpleDateFormat != null) {
                val newDate = Calendar.getInstance()
                newDate.time = simpleDateFormat

                val day = newDate.get(Calendar.DAY_OF_MONTH)
                val newDay = if (day < 10) {
                    "0$day"
                } else {
                    "$day"
                }

                val month = newDate.get(Calendar.MONTH) + 1
                val newMonth = if (month < 10) {
                    "0$month"
                } else {
                    "$month"
                }

                val year = newDate.get(Calendar.YEAR)
                val url = ButtonBindingAdapters.getUrl(context, R.string.url_base_booking) + context.resources.getString(
                    R.string.endpoint_calendar_app,
                    "$year/$newMonth/$newDay",
                    "$year/$newMonth/$newDay"
                ) + "&idScheduleFilter=$scheduleFilterId"

                // Only the first schedule of the first calendar entry is kept. An empty calendar
                // or schedule list makes first() throw NoSuchElementException, which ends up as a
                // Failure. The input date string is stored unchanged.
                val calendarAppApiResponse = calendarAppApi.getCalendar(url).await()
                Result.Success(
                    ScheduleData(
                        permission = calendarAppApiResponse.permission,
                        scheduleDto = calendarAppApiResponse.calendar.first().schedules.first(),
                        date = date,
                    )
                )
            } else {
                Result.Failure(null, Throwable())
            }
        } catch (x: Exception) {
            Result.Failure(null, x)
        }
    }
}
