/*
 * Replaces a sport in the member's routine session with another sport and checks the result on the
 * stub server. The test first turns the server's first exercise of session 101 into a sport,
 * Running, then launches AddOrReplaceExerciseActivity in replace mode with that record converted
 * to an Exercise. It picks Cycling, clicks Replace and waits for the screen to finish. It then
 * reads the same record back from the server.
 */
package com.zalnerix.training.trainingsession.activity

import android.content.Intent
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.Zaltalin.TgApp.R
import com.google.gson.Gson
import com.zalnerix.common.customutils.CustomButton
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubserver.RoutineState
import stubserver.StubServer
import java.util.concurrent.TimeUnit

/**
 * A sport of a routine session replaced by another sport (the session's Replace option ->
 * AddOrReplaceExerciseActivity: the center's sports, a sport's details, Replace), saved on the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DisplayContextShadow::class], qualifiers = "w411dp-h1600dp")
class SportDetailTest {

    /**
     * Started and logged in per test by setUp and stopped by tearDown.
     */
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // Logs in the member whose session 101 the test changes.
        server = AppHost.startAndLogIn("ana@example.com", "ana-pass-1")
        // Loads the settings before the activity is launched.
        AppHost.loadSettings()
    }

    /**
     * The property reference avoids reading an unassigned lateinit server.
     */
    @After
    fun tearDown() = AppHost.stop(::server)

    /**
     * Always waits up to 10 s, advancing the main looper 50 ms per check.
     */
    private fun settle(done: () -> Boolean) =
        AppHost.settle(10_000) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); done() }

    @Test
    fun aSportReplacedByAnotherSport() {
        // The session's first exercise, edited in place below; the later reads of session 101 see
        // these edits.
        val first = RoutineState.session(server, 101).first()
        // Setting idTypeWorkout and idSport to 13 and renaming the exercise makes it a sport, so
        // the replace screen lists sports.
        first.addProperty("idTypeWorkout", 13)
        first.addProperty("idSport", 13)
        first.addProperty("exercise", "Running")
        // Type 1 opens the screen in replace mode, with the edited record as the exercise to
        // replace.
        val intent = Intent(ApplicationProvider.getApplicationContext(), AddOrReplaceExerciseActivity::class.java)
            .putExtra("type", 1)
            .putExtra("data", AddOrReplaceBasicData(501, 3, 1, 1, Gson().fromJson(first, Exercise::class.java)))
        ActivityScenario.launch<AddOrReplaceExerciseActivity>(intent).use { scenario ->
            scenario.onActivity { activity ->
                settle { "Cycling" in AppHost.texts(activity) }
                // Swimming is another sport in the same list.
                assertTrue(AppHost.texts(activity).toString(), "Swimming" in AppHost.texts(activity))
                // Clicking Cycling's row opens its details, which carry the Replace button.
                AppHost.row(activity, "Cycling").performClick()
                val replace = activity.getString(R.string.btn_txt_replace)
                // The Replace button must be shown before it is clicked.
                settle { AppHost.views(activity.window.decorView).any { it is CustomButton && it.text.toString() == replace && it.isShown } }
                // The details are Cycling's own.
                assertTrue(AppHost.texts(activity).toString(), "Cycling" in AppHost.texts(activity))
                AppHost.views(activity.window.decorView).first { it is CustomButton && it.text.toString() == replace }.performClick()
                // A successful replace finishes the screen.
                settle { activity.isFinishing }
                assertTrue(activity.isFinishing)
            }
        }
        // Read after the scenario has closed.
        val replaced = RoutineState.session(server, 101).first()
        // The replacement stays at the first position.
        assertEquals("Cycling", replaced.get("exercise").asString)
        // idSport now reads 14, not the 13 set before the replace.
        assertEquals(14, replaced.get("idSport").asInt)
    }
}
