/*
 * Runs the booking, waiting-list, favourite and service repositories against a stub server that is
 * started and logged into before each test. After each change, the tests read the state back
 * through the calendar and services endpoints. Every repository gets its dependencies from the
 * Koin global context through api(), and the today string drives the timetable and
 * service-schedule queries.
 */
package app.booking

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.booking.repository.AssignFavoriteActivitiesRepository
import app.booking.repository.BookingPlacesRepository
import app.booking.repository.BookingRepository
import app.booking.repository.CalendarAppRepository
import app.booking.repository.DeleteBookingRepository
import app.booking.repository.DeleteFavoriteActivitiesRepository
import app.booking.repository.FavoriteActivitiesRepository
import app.booking.repository.ValidateAccessRepository
import app.booking.repository.WaitingListRepository
import app.repository.LoginRepository
import com.Zaltalin.TgApp.AppHost
import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.api.booking.PlaceReservationState
import com.zalnerix.common.entities.api.booking.ScheduleDto
import com.zalnerix.common.entities.api.services.BookServiceRequest
import com.zalnerix.common.entities.api.services.CancelBookedRequest
import com.zalnerix.common.entities.api.signalr.BookingException
import com.zalnerix.common.entities.uimodel.booking.maps.MapPlace
import com.zalnerix.repository.utils.UseCaseResult
import data.Result
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import preferences.CenterPreferences
import preferences.DeviceTokenPreference
import preferences.LoginPreferences
import repository.services.ServicesV1Repository
import stubserver.StubServer
import java.time.LocalDate

/**
 * The class timetable and services jobs' data path, against the stub server: a member logs in,
 * books a place (it shows in the timetable), cancels it (the place is free again), books a
 * numbered seat, joins a waiting list, marks favourites, and books and cancels a service slot.
 */
@RunWith(RobolectricTestRunner::class)
class BookingRepositoriesTest {

    /**
     * Set in setUp; tearDown passes the property reference ::server to AppHost.stop.
     */
    private lateinit var server: StubServer
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * An ISO yyyy-MM-dd string in the default time zone, as LocalDate.toString gives it.
     */
    private val today = LocalDate.now().toString()

    /**
     * Resolves whatever type the call site expects from Koin's global context; a type with no
     * definition makes Koin throw.
     */
    private inline fun <reified T : Any> api(): T = GlobalContext.get().get()

    @Before
    fun setUp() {
        // The server is started and the host put online before the login request is sent.
        server = AppHost.startServer()
        AppHost.online()
        val loginPreferences = LoginPreferences(context)
        val login = LoginRepository(context, api(), loginPreferences, CenterPreferences(context), DeviceTokenPreference(context))
        runBlocking {
            // The cast makes a failed login fail setup with a ClassCastException. The first
            // returned account is saved as the current one.
            val accounts = (login.login("ana@example.com", "ana-pass-1") as Result.Success).value
            login.saveAccount(accounts.first())
        }
    }

    @After
    fun tearDown() = AppHost.stop(::server)

    /**
     * Refetches today's calendar on every call, so each check after a change sees the server's
     * current state. It reads only the first calendar day, and first throws NoSuchElementException
     * when no schedule there has the id.
     */
    private fun schedule(id: Int): ScheduleDto = runBlocking {
        val calendar = CalendarAppRepository(context, api()).getCalendarApp(today) as Result.Success
        calendar.value.calendar.first().schedules.first { it.id == id }
    }

    @Test
    fun bookingTakesAPlaceAndCancellingFreesIt() = runBlocking {
        val yoga = schedule(502)
        // The state codes are checked as raw numbers: 1 before booking, 3 after, and 1 again once
        // the booking is deleted.
        assertEquals(1, yoga.state)
        assertEquals(0, yoga.bookedPlaces)
        assertEquals("Yoga", yoga.activity.name)

        val booking = BookingRepository(context, api())
        assertTrue(booking.bookActivityInPlace(502, null, "", false) is UseCaseResult.Success)
        assertEquals(3, schedule(502).state)
        assertEquals(1, schedule(502).bookedPlaces)

        // Booking the same class twice is refused and takes no second place.
        assertTrue(booking.bookActivityInPlace(502, null, "", false) is UseCaseResult.Error)
        assertEquals(1, schedule(502).bookedPlaces)

        // Only a member with a booking gets access.
        val access = ValidateAccessRepository(context, LoginRepository(context, api(), LoginPreferences(context), CenterPreferences(context), DeviceTokenPreference(context)), api())
        // At this point 502 is booked and 501 is not, so access succeeds for one and fails for the
        // other.
        assertTrue(access.validateAccess(502) is Result.Success)
        assertTrue(access.validateAccess(501) is Result.Failure)

        // Deleting the booking returns both state and bookedPlaces to their values before booking.
        assertTrue(DeleteBookingRepository(context, api()).deleteBooking(502, "") is Result.Success)
        assertEquals(1, schedule(502).state)
        assertEquals(0, schedule(502).bookedPlaces)
    }

    @Test
    fun numberedSeatShowsAsTheMembersPlace() = runBlocking {
        assertTrue(BookingRepository(context, api()).bookActivityInSeat(501, 4, "", false) is UseCaseResult.Success)
        // The !! fails the test if the server returns no place map for class 501.
        val map = (BookingPlacesRepository(context, api()).getBookingPlaces(501) as Result.Success).value.bookingPlaceMap!!
        assertEquals(2, map.mapRoom.numberRows)
        // The seat booked as 4 is expected at mapRoomPlaces[1][1]; [0][0] must be free and [0][1]
        // a staff place.
        assertEquals(PlaceReservationState.YOUR_PLACE, (map.mapRoomPlaces[1]!![1] as MapPlace.UserMapPlace).state)
        assertEquals(PlaceReservationState.FREE_PLACE, (map.mapRoomPlaces[0]!![0] as MapPlace.UserMapPlace).state)
        assertEquals(MapPlace.StaffMapPlace, map.mapRoomPlaces[0]!![1])
        // A taken seat can't be booked again.
        assertTrue(BookingRepository(context, api()).bookActivityInSeat(501, 4, "", false) is UseCaseResult.Error)
    }

    @Test
    fun waitingListOnlyForAFullClass() = runBlocking {
        val waiting = WaitingListRepository(context, api())
        // The class still has places: the server's own message comes back.
        val refused = waiting.addToWaitingList(WaitingListRepository.Type.NOTIFICATION, 502) as Result.Failure
        // The failure's error is cast to ErrorData and its code compared with 1030.
        assertEquals(1030, (refused.error as ErrorData).code)

        // Class 503 is on tomorrow's timetable, so it is fetched from that day's calendar rather
        // than through schedule(), which reads today only.
        val tomorrow = (CalendarAppRepository(context, api()).getCalendarApp(LocalDate.now().plusDays(1).toString()) as Result.Success)
            .value.calendar.first().schedules.first { it.id == 503 }
        // The class's state must be 14 before the member joins its waiting list.
        assertEquals(14, tomorrow.state)
        assertTrue(waiting.addToWaitingList(WaitingListRepository.Type.AUTOMATIC, 503) is Result.Success)
        assertTrue(waiting.cancelWaitingList(503) is Result.Success)
        // Once the first cancel has succeeded, cancelling the same list again must fail.
        assertTrue(waiting.cancelWaitingList(503) is Result.Failure)
    }

    @Test
    fun favouritesAreMarkedAndUnmarked() = runBlocking {
        val favorites = FavoriteActivitiesRepository(context, api())
        // Activity 2 starts as the only favourite. After assigning 1 and deleting 2, the list must
        // be exactly [1].
        assertEquals(listOf(2), (favorites.getFavoriteActivities() as Result.Success).value.map { it.idActivity })
        assertTrue(AssignFavoriteActivitiesRepository(context, api()).assign(1) is Result.Success)
        assertTrue(DeleteFavoriteActivitiesRepository(context, api()).deleteFavoriteActivities(2) is Result.Success)
        assertEquals(listOf(1), (favorites.getFavoriteActivities() as Result.Success).value.map { it.idActivity })
    }

    @Test
    fun serviceSlotIsBookedOnceAndCancelled() = runBlocking {
        val services = ServicesV1Repository(context, api())
        val categories = (services.getCategoriesService() as Result.Success).value
        // The names are compared as a list, so both content and order must match.
        assertEquals(listOf("Physiotherapy", "Personal training"), categories.map { it.name })
        val massage = (services.getServicesIntoCategory("1") as Result.Success).value.first()
        assertEquals("Sports massage", massage.name)

        val slot = (services.getDetailServiceSchedule("21", today) as Result.Success).value.slots
            .first { it.idStaff == 2 && it.date.endsWith("T11:00:00Z") }
        // The request carries the slot's own action value and date, with staff id 2 as a string.
        val request = BookServiceRequest(action = slot.action, idStaff = "2", date = slot.date)
        assertTrue(services.bookService("21", request) is Result.Success)
        // The slot is the member's now; booking it again is refused with the server's code.
        val again = services.bookService("21", request) as Result.Failure
        // Unlike the waiting-list failure, this error is a BookingException, and its code must be
        // 7001.
        assertEquals(7001, (again.error as BookingException).code)

        val held = (services.getDetailServiceSchedule("21", today) as Result.Success).value.slots
            .first { it.idStaff == 2 && it.date == slot.date }
        // The same slot, read again, reports action 2 while booked and, after the cancel, 1 again.
        assertEquals(2, held.action)
        // The cancel request takes its action and idScheduleService from the fresh read, not from
        // the booking request.
        assertTrue(services.cancelBookedService("21", CancelBookedRequest(action = held.action, idScheduleService = held.idScheduleService)) is Result.Success)
        val freed = (services.getDetailServiceSchedule("21", today) as Result.Success).value.slots
            .first { it.idStaff == 2 && it.date == slot.date }
        assertEquals(1, freed.action)
    }
}
