/*
 * Each test builds its own session in openWorkout: start the stub server, go online, log a given
 * member in, load settings, assign a template workout, then open SeeWorkoutActivity on it. The QR
 * scan is simulated by taking the scanner intent the activity recorded and feeding a result back
 * through receiveResult. Effects are checked on the server. Training.machineLogins counts machine
 * logins, and serverExercises reads the workout's exercises through HistoryRepository after a
 * sync.
 */
package com.zalnerix.workout.activities

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.repository.SettingsRepository
import app.workout.repository.HistoryRepository
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.Zaltalin.TgApp.R
import com.google.zxing.client.android.Intents
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import data.Result
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer
import stubserver.Training

/**
 * On a workout being done (SeeWorkoutActivity) the member logs in on a gym machine by its
 * QR (the scanner's result handed back as the host does) and brings the series the machines
 * logged into the workout, which the workout server keeps.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DisplayContextShadow::class], qualifiers = "w411dp-h1600dp")
class WorkoutMachineTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StubServer
    private val context: Application get() = ApplicationProvider.getApplicationContext()
    private val history: HistoryRepository get() = get(HistoryRepository::class.java)

    /**
     * server is assigned only in openWorkout, so every test calls openWorkout before anything
     * else.
     */
    @After
    fun stop() {
        AppHost.stop(server)
    }

    private fun string(id: Int) = context.getString(id)

    /**
     * Returns the workout id together with a scenario that is still open; the caller closes it
     * through use.
     */
    private fun openWorkout(email: String, password: String): Pair<String, ActivityScenario<SeeWorkoutActivity>> {
        server = AppHost.startServer()
        AppHost.online()
        AppHost.logIn(email, password)
        runBlocking { get<SettingsRepository>(SettingsRepository::class.java).loadSettings() }
        val workoutId = (runBlocking { history.assignWorkout("w-legs") } as Result.Success).data
        val intent = Intent(context, SeeWorkoutActivity::class.java).putExtra("workoutId", workoutId).putExtra("destination", 1)
        return workoutId to ActivityScenario.launch(intent)
    }

    /**
     * Keeps only exercise rows from the workout's details, dropping details of any other type; a
     * failed fetch makes the cast throw.
     */
    private fun serverExercises(workoutId: String): List<WorkoutExerciseItem> =
        (runBlocking { history.getAssignedWorkout(workoutId) } as Result.Success).data.details.filterIsInstance<WorkoutExerciseItem>()

    @Test
    fun aMachineQrLogsInAndTheMachineSeriesAreSynced() {
        val (workoutId, scenario) = openWorkout("ben@example.com", "ben-pass-2")
        scenario.use { see ->
            AppHost.waitForText(compose, string(R.string.txt_sync_machine))
            compose.onNodeWithText(string(R.string.txt_read_qr_machine)).performClick()
            compose.waitForIdle()
            see.onActivity {
                val scan = shadowOf(it).nextStartedActivity
                // The next started intent is taken as the scanner's, and the result carries the
                // machine code under the scanner library's result key.
                shadowOf(it).receiveResult(scan, Activity.RESULT_OK, Intent().putExtra(Intents.Scan.RESULT, "machine-7"))
            }
            AppHost.waitForText(compose, string(R.string.txt_read_correct))
            // Reading the QR made exactly one machine login reach the server.
            assertEquals(1, Training.machineLogins(server))
            compose.onNodeWithText(string(R.string.btn_txt_it_is_understood)).performClick()

            compose.onNodeWithText(string(R.string.txt_sync_machine)).performClick()
            AppHost.waitForText(compose, string(R.string.txt_sync_sucess))
            // The sync counts as done once any exercise on the server has a series.
            compose.waitUntil(10_000) { serverExercises(workoutId).any { it.series.isNotEmpty() } }
            val lunge = serverExercises(workoutId).single { it.name == "Lunge" }
            // Only the lunge received a series, with a volume value of 15; the squat must stay
            // empty.
            assertEquals(listOf("15"), lunge.series.map { it.volumenValue })
            assertTrue(serverExercises(workoutId).single { it.name == "Back squat" }.series.isEmpty())
        }
    }

    @Test
    fun withNothingLoggedForItsExercisesTheWorkoutStaysAsItWas() {
        // Another member, with nothing logged on the machines for this workout's exercises.
        val (workoutId, scenario) = openWorkout("ana@example.com", "ana-pass-1")
        scenario.use {
            AppHost.waitForText(compose, string(R.string.txt_sync_machine))
            compose.onNodeWithText(string(R.string.txt_sync_machine)).performClick()
            AppHost.waitForText(compose, string(R.string.txt_sync_data_ok))
            // No exercise gained a series, so the server's workout is unchanged.
            assertTrue(serverExercises(workoutId).all { it.series.isEmpty() })
        }
    }
}
