/*
 * Exercises the workout repositories and the self-assigned list view model directly against the
 * stub server, without taking them from the app's Koin. Before each test, one Retrofit client is
 * built, a member is logged in over it and the account is saved into the same LoginPreferences the
 * client's AuthInterceptor holds. The settings, programs and history repositories are then built
 * on that client. The server runs for the whole class, so changes one test makes on it (a
 * favourite, a saved workout) stay for the tests after it.
 */
package com.Zaltalin.TgApp

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import api.account.LoginApi
import api.account.SettingsApi
import api.workout.WorkoutApi
import http.AuthInterceptor
import http.ResultCallAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import api.workout.ZenvoDexApi
import app.repository.LoginRepository
import app.customapp.CustomAppRepository
import app.repository.SettingsRepository
import customapp.CustomAppApi
import app.workout.coroutines2.HistoryType
import app.workout.coroutines2.SelfAssignedWorkoutListViewModel
import app.workout.repository.HistoryRepository
import app.workout.repository.WorkoutProgramsV1Repository
import com.zalnerix.common.entities.api.workout.programs.ProgramItemState
import com.zalnerix.common.entities.uimodel.programs.EventValidateConfig
import com.zalnerix.common.entities.uimodel.workout.MyWorkoutTemplate
import data.Result
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import preferences.CenterPreferences
import preferences.DeviceTokenPreference
import preferences.LoginPreferences
import preferences.SettingsPreferences
import stubserver.StubServer

/**
 * The workout part's data over the stub server, logged in as Ana: the self-assigned list, programs
 * (favourite, assign, validate, finalize, save to my workouts, delete) and an exercise's history.
 */
@RunWith(RobolectricTestRunner::class)
class WorkoutProgramsTest {

    companion object {
        /**
         * Shared by every test in the class; set in startServer before any of them runs.
         */
        private lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = AppHost.startServer()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    private lateinit var programs: WorkoutProgramsV1Repository
    private lateinit var history: HistoryRepository
    private lateinit var settings: SettingsRepository

    @Before
    fun logIn() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // The app's Retrofit set-up (ApiModule), built here so the test needs no other Koin module.
        val loginPreferences = LoginPreferences(context)
        // Every API below is created from this one client, so all requests go to the same base URL
        // through the same interceptor.
        val retrofit = Retrofit.Builder()
            .baseUrl(context.getString(R.string.url_base_members))
            .client(OkHttpClient.Builder().addInterceptor(AuthInterceptor(context, loginPreferences)).build())
            .addCallAdapterFactory(ResultCallAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        val loginRepository = LoginRepository(
            context, retrofit.create(LoginApi::class.java), loginPreferences,
            CenterPreferences(context), DeviceTokenPreference(context)
        )
        // The cast throws if the login was refused, failing the set-up; single() also insists on
        // exactly one account.
        val accounts = runBlocking { loginRepository.login("ana@example.com", "ana-pass-1") }
        loginRepository.saveAccount((accounts as Result.Success).data.single())
        // Built before programs and history, since both take it as a dependency.
        settings = SettingsRepository(
            context, retrofit.create(SettingsApi::class.java), SettingsPreferences(context),
            CustomAppRepository(context, retrofit.create(CustomAppApi::class.java))
        )
        programs = WorkoutProgramsV1Repository(context, settings, retrofit.create(ZenvoDexApi::class.java))
        history = HistoryRepository(context, settings, retrofit.create(WorkoutApi::class.java))
    }

    /**
     * Koin is stopped even though this class takes nothing from it, because the test Application
     * still starts its own.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun listSearchAndFavouritesOnly() {
        val viewModel = SelfAssignedWorkoutListViewModel(settings, history, programs)
        // loadData suspends, so the state is read only after runBlocking has let it finish.
        runBlocking { viewModel.loadData() }
        val all = viewModel.state.value.data
        assertEquals(listOf("Leg day", "Upper body"), all.workouts.map { it.name })
        assertEquals(listOf("Ana's core"), all.myWorkouts.map { it.name })
        assertTrue(all.programs.any { it.name == "Get started (4 weeks)" })

        // The upper-case search still keeps "Leg day", so matching ignores case; no program name
        // contains it, so programs comes back empty.
        viewModel.filter("", "LEG", false)
        assertEquals(listOf("Leg day"), viewModel.state.value.data.workouts.map { it.name })
        assertTrue(viewModel.state.value.data.programs.isEmpty())

        // With the search cleared and the third argument true, the workouts stay at "Leg day" and
        // every program left is a favourite.
        viewModel.filter("", "", true)
        assertEquals(listOf("Leg day"), viewModel.state.value.data.workouts.map { it.name })
        val favourites = viewModel.state.value.data.programs
        assertTrue(favourites.all { it.isFavorite } && favourites.any { it.name == "Strength block" })
    }

    @Test
    fun assignValidateAndFinalizeAProgram() = runBlocking {
        // The flag is set first and then read back through the list, so the server is shown to
        // keep it.
        assertEquals(Result.Success(true), programs.processFavoriteInPrograms("p-start", true))
        val listed = (programs.getSelfAssignedProgramsList() as Result.Success).data.programs
        assertTrue(listed.single { it.id == "p-start" }.isFavorite)

        val template = (programs.getZenvoDexTemplateDetails("p-start") as Result.Success).data
        assertEquals(4, template.items.size)
        assertEquals("Leg day", template.items[0].days[0].itemsInDay[0].name)
        // A day in a template may hold no items at all.
        assertTrue(template.items[0].days[1].itemsInDay.isEmpty())

        // The assigned program gets its own id, different from the template's "p-start" that the
        // last check fails on.
        val assignedId = (programs.assignProgram("p-start") as Result.Success).data
        val assigned = (programs.getAssignedZenvoDex(assignedId) as Result.Success).data
        assertEquals("Get started (4 weeks)", assigned.name)

        // Validating event "e-1" shows up twice afterwards: its detail reports status 1 and the
        // first item of the first day reads COMPLETED.
        assertEquals(Result.Success(true), programs.setValidateEvent(assignedId, EventValidateConfig("e-1", 1, true)))
        assertEquals(1, (programs.getProgramEventDetail(0, "e-1", assignedId) as Result.Success).data.status)
        val validated = (programs.getAssignedZenvoDex(assignedId) as Result.Success).data
        assertEquals(ProgramItemState.COMPLETED, validated.items[0].days[0].itemsInDay[0].typeState)
        assertEquals(Result.Success(true), programs.finalizeProgram(assignedId, true))
        // The template itself is not the member's assigned program.
        assertTrue(programs.getAssignedZenvoDex("p-start") is Result.Failure)
    }

    @Test
    fun saveToMyWorkoutsNeedsANameAndOnlyOwnProgramsAreDeleted() = runBlocking {
        // A blank name is refused as Success(false), not as a Failure, so a caller must check the
        // value as well as the type.
        assertEquals(Result.Success(false), programs.saveProgramInMyWorkouts("p-strength", MyWorkoutTemplate(name = " ")))
        assertEquals(Result.Success(true), programs.saveProgramInMyWorkouts("p-strength", MyWorkoutTemplate(name = "My strength")))
        val mine = (programs.getSelfAssignedProgramsList() as Result.Success).data.myPrograms
        val saved = mine.single { it.name == "My strength" }

        // The template's id can't be deleted; only the id of the member's saved copy can.
        assertTrue(programs.deleteMyProgram("p-strength") is Result.Failure)
        assertTrue(programs.deleteMyProgram(saved.id) is Result.Success)
        val after = (programs.getSelfAssignedProgramsList() as Result.Success).data.myPrograms
        assertFalse(after.any { it.id == saved.id })
    }

    @Test
    fun exerciseHistoryHoldsOnlyTheMembersSeries() = runBlocking {
        // The four intensities are compared as a set, so their order is not checked. An unknown
        // exercise id gives a Failure rather than an empty list.
        val series = (history.getHistoricalExerciseList("ex-squat", HistoryType.VALUE_EXERCISE) as Result.Success).data
        assertEquals(4, series.size)
        assertEquals(setOf("50", "60", "55", "80"), series.map { it.intensityValue }.toSet())
        assertTrue(history.getHistoricalExerciseList("no-such", HistoryType.VALUE_EXERCISE) is Result.Failure)
    }
}
