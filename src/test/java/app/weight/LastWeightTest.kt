/*
 * Checks the last-weight view model against the stub server. lastWeight takes the view model from
 * Koin, asks it to load, waits until a weight appears plus a short extra pause, then returns the
 * state. The first test reads the seeded latest weighing, saves a new one through the
 * manual-weight repository and reads again to see it replace the old. The second test logs in a
 * member with no weighings and cannot wait for data to appear, so it waits a fixed time. It then
 * expects no weight and loading finished.
 */
package app.weight

import androidx.test.core.app.ApplicationProvider
import com.Zaltalin.TgApp.AppHost
import app.manualweight.ManualRegisterWeightRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer
import java.time.LocalDate

/**
 * The last-weight card's view model (LastWeightViewModel over RepositoryStore): the member's
 * latest weighing, a weight entered by hand taking its place, and no weight for a member who
 * never weighed.
 */
@RunWith(RobolectricTestRunner::class)
class LastWeightTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // A stub server per test, stopped in tearDown.
        server = AppHost.startServer()
        AppHost.online()
        ApplicationProvider.getApplicationContext<android.content.Context>()
    }

    @After
    fun tearDown() = AppHost.stop(server)

    private fun lastWeight(): LastWeightUiState {
        val viewModel = getKoin().get<LastWeightViewModel>()
        viewModel.requestLastWeightData()
        // Waits until a weight is present, then 200 ms more so a later update to the state can
        // land before it is read.
        AppHost.settle { viewModel.uiStateFlow.value.currentWeightData != null }
        AppHost.settle(200)
        return viewModel.uiStateFlow.value
    }

    @Test
    fun theLatestWeighingThenOneEnteredByHand() {
        AppHost.logIn("ana@example.com", "ana-pass-1")
        // Weights are doubles, so they are compared within 0.001.
        assertEquals(70.6, lastWeight().currentWeightData!!.weight, 0.001)

        val saved = runBlocking {
            getKoin().get<ManualRegisterWeightRepository>()
                .saveWeight(69.9, 22.8, 20.0, 30.0, 175, LocalDate.now().toString())
        }
        // A successful save returns Result.Success(Unit), which is compared by equality.
        assertEquals(data.Result.Success(Unit), saved)
        assertEquals(69.9, lastWeight().currentWeightData!!.weight, 0.001)
    }

    @Test
    fun noWeightForAMemberWhoNeverWeighed() {
        AppHost.logIn("ben@example.com", "ben-pass-2")
        val viewModel = getKoin().get<LastWeightViewModel>()
        viewModel.requestLastWeightData()
        // No state change marks an empty answer, so the test waits a fixed 1.5 s instead of
        // polling.
        AppHost.settle(1500)
        assertNull(viewModel.uiStateFlow.value.currentWeightData)
        // Loading must be finished, so the empty weight is the final answer and not a load still
        // running.
        assertEquals(false, viewModel.uiStateFlow.value.loading)
    }
}
