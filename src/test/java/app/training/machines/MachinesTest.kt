/*
 * Calls the machine repository that the app's Koin container provides and checks each result
 * against the stub server's seeded data. A login helper stores a session first, because the
 * repository's calls depend on it: without one, the second test expects every call to fail. The
 * first test looks up one exercise and then all exercises by origin. It then checks that a QR
 * machine login reaches the server by reading the server's own counter.
 */
package app.training.machines

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.machines.MachinesRepository
import app.repository.LoginRepository
import com.Zaltalin.TgApp.AppHost
import com.zalnerix.common.entities.api.integration.QRMachineRequest
import com.zalnerix.common.entities.api.integration.WorkoutMobileOrigin
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutPlatformType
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
import stubserver.StubServer
import stubserver.Training

/**
 * Gym machines through the app's own MachinesRepository (from its Koin): Ana's machine sessions
 * for an exercise are merged into one item with its series numbered on, a machine login by QR is
 * recorded on the server, and without a session the server refuses.
 */
@RunWith(RobolectricTestRunner::class)
class MachinesTest {

    /**
     * Assigned anew for each test in setUp.
     */
    private lateinit var server: StubServer
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        server = AppHost.startServer()
        AppHost.online()
    }

    @After
    fun tearDown() = AppHost.stop(::server)

    /**
     * Login saves the first account, and every later repository call takes its session from that
     * account; without this step the calls fail as in the second test.
     */
    private fun logIn() = runBlocking {
        val login = LoginRepository(context, GlobalContext.get().get(), LoginPreferences(context), CenterPreferences(context), DeviceTokenPreference(context))
        val accounts = (login.login("ana@example.com", "ana-pass-1") as Result.Success).value
        login.saveAccount(accounts.first())
    }

    @Test
    fun machineWorkoutsAreMergedByExerciseAndTheQrLoginIsRecorded() = runBlocking {
        logIn()
        val machines: MachinesRepository = GlobalContext.get().get()

        // Only the result type is checked here, not its content.
        assertTrue(machines.getIsWorkoutIntegration(WorkoutMobileOrigin.ASSIGNED, 501) is Result.Success)
        // Several machine sessions for exercise 501 come back as a single item.
        val items = (machines.searchWorkoutIntegration(WorkoutMobileOrigin.ASSIGNED, 501) as Result.Success).value
        assertEquals(1, items.size)
        val press = items.single()
        assertEquals(501, press.idExercise)
        assertEquals(WorkoutPlatformType.UNKNOW_MACHINE, press.idWorkoutPlatform)
        // Series from the merged sessions are numbered in one run, 1 to 3, not restarted per
        // session.
        assertEquals(listOf(1, 2, 3), press.series.map { it.index })
        assertEquals(listOf("12", "10", "8"), press.series.map { it.volumenValue })

        // Passing null for the exercise returns every exercise of that origin, here 501 and 502.
        val all = (machines.searchWorkoutIntegration(WorkoutMobileOrigin.ASSIGNED, null) as Result.Success).value
        assertEquals(setOf(501, 502), all.map { it.idExercise }.toSet())
        // The seed has no machine workouts with the CREATED origin, so the list is empty rather
        // than a failure.
        assertTrue((machines.searchWorkoutIntegration(WorkoutMobileOrigin.CREATED, null) as Result.Success).value.isEmpty())

        assertTrue(machines.loginMachine(QRMachineRequest("machine-7")) is Result.Success)
        // Training.machineLogins reads the count of logins the stub server recorded, so exactly
        // one request arrived.
        assertEquals(1, Training.machineLogins(server))
    }

    @Test
    fun withoutASessionTheMachineCallsFail() = runBlocking {
        // No logIn call here, so no account is saved and the server refuses both requests.
        val machines: MachinesRepository = GlobalContext.get().get()
        assertTrue(machines.searchWorkoutIntegration(WorkoutMobileOrigin.ASSIGNED, 501) is Result.Failure)
        assertTrue(machines.loginMachine(QRMachineRequest("machine-7")) is Result.Failure)
    }
}
