/*
 * Opens the member's diet the way the diet tile does and checks it against the stub server. Some
 * checks go through the screen. Others call the server's diet endpoints directly over HTTP, using
 * the token the login stored. setUp gives each test a fresh server and login. launchDiet hands
 * DietDayClickHandler today's day, takes the intent it started and launches it into scenario;
 * tearDown closes the scenario before stopping Koin and the server. dayFromServer and validate
 * read or change the server's state without the screen.
 */
package app.diet

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.center.CenterViewModel
import app.navigation2.DietDayClickHandler
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.Zaltalin.TgApp.R
import com.google.android.material.tabs.TabLayout
import com.zalnerix.common.entities.uimodel.diary.DietTodayData
import com.zalnerix.diet.ui.activities.DietActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer
import java.net.HttpURLConnection
import java.net.URL
import java.time.DayOfWeek
import java.time.LocalDate

/**
 * The member's diet as the center tab's diet tile opens it (DietDayClickHandler, then
 * DietActivity): today's intakes from the server, an intake marked as taken that stays marked,
 * another day of the week and the other day's diet; the server's rules on marking.
 */
@Config(qualifiers = "w411dp-h1800dp", shadows = [DisplayContextShadow::class])
@RunWith(RobolectricTestRunner::class)
class DietTest {

    /**
     * Started anew for each test, so a mark made in one test never reaches another; the check just
     * before the accepted mark in onlyTodaysKnownIntakesCanBeMarked relies on that.
     */
    private lateinit var server: StubServer
    private var scenario: ActivityScenario<Activity>? = null
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    /** The seed's training weekdays for member 101; the other days show the rest-day diet. */
    private val trainingDay = LocalDate.now().dayOfWeek in setOf(DayOfWeek.MONDAY, DayOfWeek.WEDNESDAY, DayOfWeek.FRIDAY)

    @Before
    fun setUp() {
        server = AppHost.startAndLogIn("ana@example.com", "ana-pass-1")
    }

    @After
    fun tearDown() {
        scenario?.close()
        stopKoin()
        server.stop()
    }

    private fun launchDiet(): Activity {
        val today = LocalDate.now().dayOfWeek
        // DayOfWeek.value runs from 1 for Monday to 7 for Sunday, so dietDay is zero-based: a
        // Wednesday gives dietDay 2 and dietPosition "WEDNESDAY".
        DietDayClickHandler(context, getKoin().get<CenterViewModel>())
            .invoke(DietTodayData(dietDay = today.value - 1, dietPosition = today.name))
        // Takes and removes the intent the handler started, so a second launchDiet reads the
        // handler's next start rather than the first one again.
        val intent = shadowOf(context as Application).nextStartedActivity
        assertEquals(DietActivity::class.java.name, intent.component!!.className)
        scenario = ActivityScenario.launch(intent)
        val activity = AppHost.activityOf(scenario!!)
        return activity
    }

    private fun intakes(activity: Activity) = activity.findViewById<RecyclerView>(R.id.rv_diet_intakes)

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out yet, so callers
     * settle until the adapter has its rows before asking for one.
     */
    private fun row(activity: Activity, position: Int): View =
        intakes(activity).findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * The day is an ISO date as LocalDate.toString gives it, and the raw JSON body comes back as
     * text. A non-2xx reply throws on inputStream instead of returning.
     */
    private fun dayFromServer(day: String): String {
        val connection = URL("http://127.0.0.1:${AppHost.PORT}/members/diet/days/$day").openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "Bearer " + token())
        return connection.inputStream.bufferedReader().readText()
    }

    private fun token(): String = preferences.LoginPreferences(context).let {
        it.sharedPreferences.getString(it.tokenKey, "")!!
    }

    /**
     * Returns only the status code: responseCode does not throw on 400 or 404, so the rule checks
     * can compare the codes the server sends.
     */
    private fun validate(body: String): Int {
        val connection = URL("http://127.0.0.1:${AppHost.PORT}/members/diet/intakes/validate").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Authorization", "Bearer " + token())
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(body.toByteArray()) }
        return connection.responseCode
    }

    @Test
    fun todaysDietMarkAnIntakeAndChangeDay() {
        val activity = launchDiet()
        AppHost.settle { intakes(activity).adapter?.itemCount == 3 }
        AppHost.settle(300)
        val first = if (trainingDay) "Breakfast" else "Light breakfast"
        var texts = AppHost.texts(activity)
        assertTrue(texts.toString(), first in texts)
        assertTrue(texts.toString(), "Mark as taken" in texts)
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout_diet)
        assertEquals(if (trainingDay) 0 else 1, tabs.selectedTabPosition)

        // Marking the first intake: the server keeps it, and the row shows it taken.
        row(activity, 0).findViewById<View>(R.id.card_intake_mark).performClick()
        AppHost.settle { row(activity, 0).findViewById<View>(R.id.iv_intake_validated).visibility == View.VISIBLE }
        // Checks that the mark reached the server and not only the row: today's JSON must now hold
        // a validated intake.
        assertTrue(dayFromServer(LocalDate.now().toString()).contains("\"isValidated\":true"))
        val kcals = if (trainingDay) "550 kcal" else "400 kcal"
        AppHost.settle { kcals in AppHost.texts(activity) }

        // Opened again, the intake is still marked.
        scenario!!.close()
        // A new activity from a new intent, so the tick on row 0 must come from the server's data,
        // not from the closed activity's state.
        val again = launchDiet()
        AppHost.settle { intakes(again).adapter?.itemCount == 3 }
        AppHost.settle(300)
        assertEquals(View.VISIBLE, row(again, 0).findViewById<View>(R.id.iv_intake_validated).visibility)

        // Another day of the week: its diet, where nothing is marked and nothing can be.
        val todayIndex = LocalDate.now().dayOfWeek.value - 1
        // A weekday other than today: the day before, or Tuesday when today is Monday. For
        // example, Thursday (index 3) gives 2, Wednesday, and Monday (0) gives 1. The index
        // matches the zero-based order of the days list below.
        val otherIndex = if (todayIndex == 0) 1 else todayIndex - 1
        val days = listOf(R.id.itemDay1, R.id.itemDay2, R.id.itemDay3, R.id.itemDay4, R.id.itemDay5, R.id.itemDay6, R.id.itemDay7)
        again.findViewById<View>(days[otherIndex]).performClick()
        AppHost.settle(300)
        AppHost.settle { intakes(again).adapter?.itemCount == 3 }
        AppHost.settle(300)
        texts = AppHost.texts(again)
        // On another day no intake offers marking and the first row shows no tick, even though
        // today's first intake was marked just before.
        assertTrue(texts.toString(), "Mark as taken" !in texts)
        assertEquals(View.GONE, row(again, 0).findViewById<View>(R.id.iv_intake_validated).visibility)

        // The other tab shows that day's other diet.
        val tabsAgain = again.findViewById<TabLayout>(R.id.tab_layout_diet)
        tabsAgain.selectTab(tabsAgain.getTabAt(1 - tabsAgain.selectedTabPosition))
        // 1 - position flips between the two tabs. The expected text is read after the switch: tab
        // 0 (training day) starts with Breakfast and tab 1 (rest day) with Light breakfast, as at
        // the start of the test.
        val expected = if (tabsAgain.selectedTabPosition == 0) "Breakfast" else "Light breakfast"
        AppHost.settle { expected in AppHost.texts(again) }
        assertTrue(AppHost.texts(again).toString(), expected in AppHost.texts(again))
    }

    @Test
    fun onlyTodaysKnownIntakesCanBeMarked() {
        val yesterday = LocalDate.now().minusDays(1).toString()
        val today = LocalDate.now().toString()
        // A date other than today is refused with 400.
        assertEquals(400, validate("""{"idIntake":1,"date":"$yesterday","isGourmet":false,"isWorkoutDiet":true}"""))
        assertEquals(404, validate("""{"idIntake":99,"date":"$today","isGourmet":false,"isWorkoutDiet":true}"""))
        assertTrue(!dayFromServer(today).contains("\"isValidated\":true"))
        // Today's date with a known id is accepted, and the mark then shows in the day's JSON.
        assertEquals(200, validate("""{"idIntake":12,"date":"$today","isGourmet":false,"isWorkoutDiet":false}"""))
        assertTrue(dayFromServer(today).contains("\"isValidated\":true"))
    }
}
