/*
 * Calls the training-related repositories directly, as suspend functions inside runBlocking, with
 * Ana logged in during setUp, and checks their Success and Failure results. Covered are the
 * two-factor repository, imported under the TwoFactorRepository alias, plus TrainingRepository,
 * CalendarRepository and BraveVanRepository. The tests change state on the server and read it back
 * with later calls, so order within a test matters. For example, the second cancel fails only
 * because the first one succeeded.
 */
package app.training

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.bravevan.repository.BraveVanRepository
import app.repository.CalendarRepository
import app.repository.LoginRepository
import app.repository.TrainingRepository
import com.Zaltalin.TgApp.AppHost
import com.zalnerix.common.entities.api.training.DeleteExercise
import com.zalnerix.common.entities.api.training.calendar.ParamsRegisterNewActivityOrSport
import com.zalnerix.common.entities.uimodel.braveVan.BraveVanActionType
import data.Result
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import preferences.CenterPreferences
import preferences.DeviceTokenPreference
import preferences.LoginPreferences
import preferences.TokenListPreferences
import stubserver.StubServer
import stubserver.Training
import java.time.Instant
import torviren.repository.BookingRepository as TwoFactorRepository

/**
 * The training part's data path against the stub server: two-factor setup (a wrong code is
 * refused, the authenticator's code accepted), the assigned routine (validate, cancel and delete
 * an exercise), the activity calendar (log a class, read its note, see the done session) and the
 * induction assistant (tasks, an appointment booked once).
 */
@RunWith(RobolectricTestRunner::class)
class TrainingRepositoriesTest {

    private lateinit var server: StubServer
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Resolves T from Koin's global context by its reified type; a missing definition throws at
     * the call.
     */
    private inline fun <reified T : Any> api(): T = GlobalContext.get().get()

    @Before
    fun setUp() {
        server = AppHost.startServer()
        AppHost.online()
        val login = LoginRepository(context, api(), LoginPreferences(context), CenterPreferences(context), DeviceTokenPreference(context))
        runBlocking {
            // The cast throws if the login fails; only the first account returned is saved.
            val accounts = (login.login("ana@example.com", "ana-pass-1") as Result.Success).value
            login.saveAccount(accounts.first())
        }
    }

    @After
    fun tearDown() = AppHost.stop(::server)

    @Test
    fun twoFactorSetupAcceptsOnlyTheAuthenticatorsCode() = runBlocking {
        val repository = TwoFactorRepository(context, TokenListPreferences(context), api())
        val setup = (repository.getTOTP() as Result.Success).value
        // The QR arrives as a data URI holding a PNG.
        assertTrue(setup.qrCode.startsWith("data:image/png;base64,"))
        assertTrue(repository.validateCode("000000") is Result.Failure)
        // The code is derived from the manual secret for the current 30-second step: an epoch
        // second of 1,800,000,015 gives step 60,000,000.
        val code = Training.totp(setup.manualCode, Instant.now().epochSecond / 30)
        assertTrue(repository.validateCode(code) is Result.Success)
    }

    @Test
    fun routineExerciseIsValidatedCancelledAndDeleted() = runBlocking {
        val repository = TrainingRepository(context, LoginPreferences(context), CenterPreferences(context), api())
        // single() throws unless exactly one session comes back.
        val session = (repository.updateData(1, 1) as Result.Success).value.sessions.single()
        val bench = session.mainPart.first { it.exercise == "Bench press" }
        assertFalse(bench.isCompleted)

        // Validation returns the refreshed data, so the exercise is found again by its detail id
        // to see its new state.
        val validated = (repository.validateExercise(bench) as Result.Success).value
        assertTrue(validated.sessions.single().mainPart.first { it.idExerciseDetail == bench.idExerciseDetail }.isCompleted)

        assertTrue(repository.cancelExercise(bench.idWorkoutHeader, bench.idPartWorkout, bench.idExerciseDetail) is Result.Success)
        // A second cancel finds nothing validated.
        assertTrue(repository.cancelExercise(bench.idWorkoutHeader, bench.idPartWorkout, bench.idExerciseDetail) is Result.Failure)

        val left = repository.deleteExercise(
            bench.idWorkoutHeader,
            DeleteExercise(bench.idExerciseDetail, bench.idWorkoutHeader, bench.idPartWorkout, 1, 1)
        ) as Result.Success
        assertTrue(left.value.sessions.single().mainPart.none { it.idExerciseDetail == bench.idExerciseDetail })
    }

    @Test
    fun loggedClassKeepsItsNoteAndDoneSessionsShowInTheCalendar() = runBlocking {
        val calendar = CalendarRepository(context, LoginPreferences(context), api())
        val logged = calendar.registerNewActivityOrSport(
            ParamsRegisterNewActivityOrSport(idSport = -1, idGroup = 3, observation = "felt good", datePerformed = "2026-12-16T10:00:00Z", duration = 45)
        ) as Result.Success
        // The returned id is converted to Int to look the note up again.
        assertEquals("felt good", (calendar.getObservations(logged.value.id.toInt()) as Result.Success).value)
        // A log without a class or sport is refused.
        assertTrue(calendar.registerNewActivityOrSport(ParamsRegisterNewActivityOrSport(idSport = -1, idGroup = 0)) is Result.Failure)

        val training = TrainingRepository(context, LoginPreferences(context), CenterPreferences(context), api())
        val squat = (training.updateData(1, 1) as Result.Success).value.sessions.single().mainPart.first { it.exercise == "Squat" }
        // Its result is not checked; this validation is what gives the calendar a done session.
        training.validateExercise(squat)
        // The range spans any plausible date, so the count does not depend on the day the test
        // runs.
        val month = calendar.loadRoutine("2000-01-01T00:00:00Z", "2999-12-31T23:59:59Z") as Result.Success
        assertEquals(1, month.value.doneRoutines.size)
    }

    @Test
    fun inductionAppointmentIsBookedOnce() = runBlocking {
        val repository = BraveVanRepository(context, LoginPreferences(context), api())
        val tasks = (repository.getActions() as Result.Success).value
        assertEquals(3, tasks.size)
        // Of the three tasks, exactly one is already performed.
        assertEquals(1, tasks.count { it.state == BraveVanActionType.ACTION_PERFORMED.id })

        assertTrue(repository.bookAppointment(0, 2, 1, "2026-12-20T10:00:00Z") is Result.Success)
        // Identical arguments a second time are refused.
        assertTrue(repository.bookAppointment(0, 2, 1, "2026-12-20T10:00:00Z") is Result.Failure)
        // An unknown staff member is refused.
        assertTrue(repository.bookAppointment(0, 3, 99, "2026-12-20T10:00:00Z") is Result.Failure)
        // Counts tasks that have a scheduled date after the one accepted booking; two must carry
        // one.
        val scheduled = (repository.getActions() as Result.Success).value.count { it.dateTimeScheduled != null }
        assertEquals(2, scheduled)
    }
}
