/*
 * Assigns a workout through HistoryRepository and opens it in SeeWorkoutActivity. It follows the
 * options menu to the exercise detail, launching that screen itself from the intent
 * SeeWorkoutActivity recorded. It then drives the stopwatch buttons and waits on the time text
 * shown. The server from logIn backs every repository call, and stop hands that same server to
 * AppHost.stop.
 */
package com.zalnerix.workout.activities

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.workout.repository.HistoryRepository
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.Zaltalin.TgApp.R
import data.Result
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * The rest timer of an exercise being done (SeeWorkoutActivity -> show details -> Timer):
 * the stopwatch counts up, stops and is reset.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DisplayContextShadow::class], qualifiers = "w411dp-h1600dp")
class RestTimerTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StubServer
    private val context: Application get() = ApplicationProvider.getApplicationContext()

    @Before
    fun logIn() {
        server = AppHost.startAndLogIn("ana@example.com", "ana-pass-1")
        AppHost.loadSettings()
    }

    @After
    fun stop() {
        AppHost.stop(server)
    }

    private fun string(id: Int) = context.getString(id)

    @Test
    fun theStopwatchCountsUpStopsAndResets() {
        // The cast makes a failed assignment throw before any screen opens; the returned id is
        // passed as the workoutId extra.
        val workoutId = (runBlocking { get<HistoryRepository>(HistoryRepository::class.java).assignWorkout("w-upper") } as Result.Success).data
        val seeIntent = Intent(context, SeeWorkoutActivity::class.java).putExtra("workoutId", workoutId).putExtra("destination", 1)
        ActivityScenario.launch<SeeWorkoutActivity>(seeIntent).use { see ->
            AppHost.waitForText(compose, "Bench press")
            // Several nodes carry the options description, and a single-node lookup would fail on
            // that, so index 0 takes the first one.
            compose.onAllNodesWithContentDescription(string(R.string.txt_options))[0].performClick()
            compose.onNodeWithText(string(R.string.txt_show_details)).performClick()
            // Robolectric records started activities instead of opening them; nextStartedActivity
            // removes what it returns, so the elvis keeps the first intent across polls.
            var started: Intent? = null
            compose.waitUntil(10_000) {
                see.onActivity { started = started ?: shadowOf(it).nextStartedActivity }
                started != null
            }
            // Launched by hand from the recorded intent, so the detail screen gets the extras
            // SeeWorkoutActivity put on it.
            ActivityScenario.launch<DetailExerciseEditableActivity>(started!!).use {
                AppHost.waitForText(compose, string(R.string.txt_options))
                // More than one node shows the options text here, and onLast picks the final one
                // in tree order.
                compose.onAllNodesWithText(string(R.string.txt_options)).onLast().performClick()
                // Lets the opened menu compose before its timer entry is searched for.
                compose.waitForIdle()
                compose.onNodeWithText(string(R.string.txt_timer)).performClick()
                AppHost.waitForText(compose, string(R.string.btn_txt_time_control))

                // The stopwatch counts up on its own clock (a java.util.Timer), second by second.
                compose.onNodeWithText(string(R.string.txt_btn_start)).performClick()
                // The display reaches 00:00:02 only after the stopwatch has advanced twice, which
                // proves it counts up.
                AppHost.waitForText(compose, "00:00:02")
                compose.onNodeWithText(string(R.string.txt_btn_stop)).performClick()
                // Stopping swaps the controls, and the restart label appears.
                AppHost.waitForText(compose, string(R.string.txt_restart))
                compose.onNodeWithText(string(R.string.txt_btn_reset)).performClick()
                AppHost.waitForText(compose, string(R.string.txt_btn_start))
                // After reset the start button is back and the time reads zero again.
                compose.onNodeWithText("00:00:00").assertExists()
            }
        }
    }
}
