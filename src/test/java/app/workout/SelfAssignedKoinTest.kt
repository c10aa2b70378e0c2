package app.workout

import app.workout.coroutines2.SelfAssignedWorkoutListViewModel
import com.Zaltalin.TgApp.AppHost
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/**
 * Through the app's own container: the list's view model as the application's Koin modules
 * build it (what SelfAssignedWorkoutListActivity's `by viewModel()` asks for) loads Ana's list.
 */
@RunWith(RobolectricTestRunner::class)
class SelfAssignedKoinTest {

    companion object {
        private lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = AppHost.startServer()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theAppsModulesBuildTheListViewModel() {
        WorkoutTestSession()
        val viewModel = GlobalContext.get().get<SelfAssignedWorkoutListViewModel>()
        runBlocking { viewModel.loadData() }
        val names = viewModel.state.value.data.workouts.map { it.name }
        assert("Leg day" in names) { names.toString() }
    }
}
