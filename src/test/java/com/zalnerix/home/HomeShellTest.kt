/*
 * Walks member journeys from MainActivity's login screen into HomeActivity and on to the screens
 * its tabs open, on Robolectric against one local server shared by the whole class. Most tests log
 * in through logInFromTheStart, which types the credentials, enters an account when asked and
 * returns the intent MainActivity recorded for home. The test then launches that intent in
 * ActivityScenario and follows compose texts or views. Robolectric records started activities
 * instead of running them, so each step waits with peekNextStartedActivity and takes the intent
 * with nextStartedActivity. Several waits advance the paused main looper in 16 ms frames so posted
 * work runs. Koin is stopped after each test, while changes made on the server, such as bookings
 * and skipped polls, last for the whole class.
 */
package com.zalnerix.home

import android.Manifest
import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.zalnerix.common.ui.activities.WebViewActivity
import com.zalnerix.training.trainingsession.activity.TrainingActivity
import java.net.HttpURLConnection
import java.net.URL
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.Zaltalin.TgApp.MainActivity
import com.Zaltalin.TgApp.R
import com.google.firebase.FirebaseApp
import com.zalnerix.center.activities.AccountSelectorActivity
import com.zalnerix.common.entities.uimodel.customapp.ProfileTabCustomizationType
import com.zalnerix.common.entities.uimodel.healthtest.HealthTestArguments
import com.zalnerix.healthtest.ui.activities.HealthTestActivity
import app.repository.LoginRepository
import com.zalnerix.booking.ui.activities.BookingActivity
import com.zalnerix.common.entities.api.booking.ScheduleData
import data.Result
import kotlinx.coroutines.runBlocking
import org.koin.java.KoinJavaComponent.get
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import org.robolectric.annotation.Config
import stubserver.StubServer

/** The start path on to home: log in on MainActivity's login screen, then HomeActivity's tabs. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DisplayContextShadow::class])
class HomeShellTest {

    /**
     * One server serves all tests: it is started before the first test and stopped after the last,
     * so what a test changes on it stays for the tests after it.
     */
    companion object {
        private lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = AppHost.startServer()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @get:Rule
    val compose = createEmptyComposeRule()


    @After
    fun tearDown() = stopKoin()

    /**
     * Logs in on the start screen as a member does (with several accounts, entering the selector's
     * row [account]) and returns the intent that opens home.
     */
    private fun logInFromTheStart(email: String, password: String, account: Int = 0): Intent {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Granted before launch, so the app already holds the notification permission when it
        // starts.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Android starts Firebase from its init provider, with the project settings in the app's
        // resources; Robolectric runs no providers, so the host does it.
        FirebaseApp.initializeApp(app)
        AppHost.online()
        // setup() takes the activity through create, start and resume; the test then waits for the
        // nav host to reach the login destination before typing.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        AppHost.settle { host.navController.currentDestination?.id == R.id.signUpLoginFragment }
        activity.findViewById<EditText>(R.id.et_login_username).setText(email)
        activity.findViewById<EditText>(R.id.et_login_password).setText(password)
        val found = arrayListOf<View>()
        // findViewsWithText can match more than the button, so the first CustomButton among the
        // matches is pressed.
        activity.window.decorView.findViewsWithText(found, activity.getString(R.string.btn_txt_login), View.FIND_VIEWS_WITH_TEXT)
        found.first { it is com.zalnerix.common.customutils.CustomButton }.performClick()
        // For a member with several accounts, the login leads to the account selector; account is
        // the adapter position of the row to enter, so 0 skips this step.
        if (account > 0) {
            // Evaluated again on each poll, because the list and its holder exist only once the
            // selector has loaded.
            val list = { activity.findViewById<RecyclerView>(R.id.rv_account_selector)?.findViewHolderForAdapterPosition(account) }
            AppHost.settle { list() != null }
            list()!!.itemView.findViewById<View>(R.id.item_login_click_account_selector).performClick()
            AppHost.settle(500)
            found.clear()
            activity.window.decorView.findViewsWithText(found, activity.getString(R.string.btn_txt_login), View.FIND_VIEWS_WITH_TEXT)
            // After choosing the row, a second login button must be pressed; isShown skips any
            // matching button that is no longer visible.
            found.first { it.isShown && it is com.zalnerix.common.customutils.CustomButton }.performClick()
        }
        // Waits until MainActivity records its next start, then takes that intent so later peeks
        // do not see it.
        AppHost.settle { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun loggingInOpensHomeWithItsBottomTabs() {
        val intent = logInFromTheStart("ana@example.com", "ana-pass-1")
        assertEquals(HomeActivity::class.java.name, intent.component?.className)

        // use closes the scenario when the block ends, also when an assertion fails inside it.
        ActivityScenario.launch<HomeActivity>(intent).use {
            // The tab titles come from the center's custom-app data on the stub server.
            compose.waitUntil(30_000) { compose.onAllNodesWithText("My center").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Today").assertExists()
            compose.onNodeWithText("Me").assertExists()
            // ana's center gives the chat, not the shop.
            compose.onNodeWithText("Chat").assertExists()
            // The profile tab shows its launchers.
            compose.onNodeWithText("Me").performClick()
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Weighing history").fetchSemanticsNodes().isNotEmpty() }
            // Its header names the member: her personal data was loaded with the login.
            compose.onNodeWithText("Ana Ruiz").assertExists()
            // With the health tests her center lists.
            compose.onNodeWithText("Cooper test").performClick()
            // onActivity runs on the main thread; the health test's launch is recorded on
            // HomeActivity itself, and its arguments carry COOPER_TEST.
            it.onActivity { home ->
                val opened = shadowOf(home).nextStartedActivity
                assertEquals(HealthTestActivity::class.java.name, opened.component?.className)
                assertEquals(ProfileTabCustomizationType.COOPER_TEST, opened.getParcelableExtra<HealthTestArguments>("healthTestArguments")?.typeHealthTest)
            }
        }
    }

    /**
     * Ben enters his Centro Sur account from the selector: home offers his shop, and the center
     * tab its QR (the center's app reads QR codes) and the account change, back to the selector.
     */
    @Test
    fun aMemberWithTwoAccountsChangesAccountFromTheCenterTab() {
        // account = 2 enters the third row of the selector.
        val intent = logInFromTheStart("ben@example.com", "ben-pass-2", account = 2)
        ActivityScenario.launch<HomeActivity>(intent).use { scenario ->
            compose.waitUntil(30_000) { compose.onAllNodesWithText("Mi centro").fetchSemanticsNodes().isNotEmpty() }
            // The marketplace label shows that this account has the shop.
            compose.onNodeWithText(ApplicationProvider.getApplicationContext<Application>().getString(R.string.txt_marketplace_label)).assertExists()
            compose.onNodeWithText("Mi centro").performClick()
            // Each poll clicks the change icon only once it is shown, checks that the left icon
            // shows with it and takes any recorded start; the wait ends when an intent appears.
            var opened: Intent? = null
            compose.waitUntil(10_000) {
                scenario.onActivity { home ->
                    val change = home.findViewById<View>(R.id.iv_right_assistant)
                    if (change?.isShown == true) {
                        assertTrue(home.findViewById<View>(R.id.iv_left_assistant).isShown)
                        change.performClick()
                    }
                    opened = shadowOf(home).nextStartedActivity
                }
                opened != null
            }
            assertEquals(AccountSelectorActivity::class.java.name, opened?.component?.className)
        }
    }

    @Test
    fun theDiarySectionOpensTheBookingOfAClassAtTheCenter() {
        // Ben's Centro Sur account (its diary tab has the diary section), with no poll pending.
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        FirebaseApp.initializeApp(app)
        AppHost.online()
        // Logs in through the repository instead of the login screen and saves the second account
        // of the result, which is the one the test books with.
        val login = get<LoginRepository>(LoginRepository::class.java)
        login.saveAccount((runBlocking { login.login("ben@example.com", "ben-pass-2") } as Result.Success).data[1])
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // With the account saved, MainActivity records its next start without the login screen;
        // the test waits for that intent before using it.
        AppHost.settle { shadowOf(main).peekNextStartedActivity() != null }
        // Both polls are skipped on the server so the diary tab shows its diary section rather
        // than a pending poll.
        listOf("poll-1", "poll-2").forEach { AppHost.post("/notifications/polls/$it/skip", login.getToken()) }
        // He books Centro Sur's yoga; his Centro Norte class stays out of this center's diary.
        assertEquals(200, AppHost.post("/booking/schedules/504/book", login.getToken()).first)
        val booking = ActivityScenario.launch<HomeActivity>(shadowOf(main).nextStartedActivity).use {
            // Each poll advances the main looper one frame; exactly one "See booking" must show,
            // so a class from the other center would fail the wait.
            compose.waitUntil(30_000) {
                ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
                compose.onAllNodesWithText("See booking").fetchSemanticsNodes().size == 1
            }
            compose.onNodeWithText("Yoga").assertExists()
            compose.onNodeWithText("See booking").performClick()
            compose.waitUntil(10_000) { ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS); shadowOf(app).peekNextStartedActivity() != null }
            shadowOf(app).nextStartedActivity
        }
        assertEquals(BookingActivity::class.java.name, booking.component?.className)
        // The booking screen receives the schedule as the "bookingActionData" parcelable, and its
        // id must be the booked 504.
        assertEquals(504, booking.getParcelableExtra<ScheduleData>("bookingActionData")!!.scheduleDto!!.id)
        // It opens on the class's detail, with the places the server holds.
        ActivityScenario.launch<BookingActivity>(booking).use { AppHost.waitForText(compose, "1 of 10 places booked", runClock = true) }
    }

    @Test
    fun aTappedNotificationOpensItsHistoryOnceHomeIsIn() {
        // Logs in first only so that a session exists; the intent it returns is not used.
        logInFromTheStart("ana@example.com", "ana-pass-1")
        // The member taps an account notification: the launcher gets the push extras.
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The tap is simulated by a launcher intent carrying the push type, id and message extras.
        val tapped = Intent(app, MainActivity::class.java)
            .putExtra("PUSH_TYPE_KEY", "1").putExtra("PUSH_ID", 501).putExtra("PUSH_MESSAGE", "Spinning moves")
        val main = Robolectric.buildActivity(MainActivity::class.java, tapped).setup().get()
        // MainActivity forwards to HomeActivity rather than opening the history itself.
        AppHost.settle { shadowOf(main).peekNextStartedActivity() != null }
        val toHome = shadowOf(main).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, toHome.component?.className)

        ActivityScenario.launch<HomeActivity>(toHome).use {
            compose.waitUntil(30_000) {
                // Home opens the history on its next frame: let the host's clock run to it.
                ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
                shadowOf(app).peekNextStartedActivity() != null
            }
            // Home passes the push id and message on to the history under the extra names idPush
            // and message; the class is checked by its name string.
            val opened = shadowOf(app).nextStartedActivity
            assertEquals("com.zalnerix.notifications.activity.NotificationHistoryActivity", opened.component?.className)
            assertEquals(501, opened.getIntExtra("idPush", -1))
            assertEquals("Spinning moves", opened.getStringExtra("message"))
        }
    }

    /** From the Today tab's routine card ("Goal: [goal]") to the routine's first session, in TrainingActivity. */
    private fun openSessionFromToday(email: String, password: String, account: Int, goal: String, check: (Activity) -> Unit) {
        val intent = logInFromTheStart(email, password, account)
        // use returns the block's last value, the recorded training intent, after closing the home
        // scenario.
        val training = ActivityScenario.launch<HomeActivity>(intent).use {
            compose.waitUntil(30_000) { compose.onAllNodesWithText("Goal: $goal").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Goal: $goal").performClick()
            compose.waitUntil(10_000) { shadowOf(app()).peekNextStartedActivity() != null }
            shadowOf(app()).nextStartedActivity
        }
        assertEquals(TrainingActivity::class.java.name, training.component?.className)
        // Tapping the "Session 1" row opens the session inside TrainingActivity; check then runs
        // on the main thread with the activity.
        ActivityScenario.launch<TrainingActivity>(training).use { scenario ->
            scenario.onActivity { activity ->
                AppHost.settle { "Session 1" in AppHost.texts(activity) }
                AppHost.row(activity, "Session 1").performClick()
                check(activity)
            }
        }
    }

    private fun app(): Application = ApplicationProvider.getApplicationContext()

    /** The texts of the row that shows [name]. */
    private fun rowTexts(activity: Activity, name: String): List<String> =
        AppHost.views(AppHost.row(activity, name)).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    /**
     * Collects the views of every DialogFragment, recursing into each fragment's child manager
     * because dialogs can be shown from nested fragments.
     */
    private fun dialogViews(fm: FragmentManager): List<View> =
        fm.fragments.flatMap { f -> listOfNotNull((f as? DialogFragment)?.view) + dialogViews(f.childFragmentManager) }

    /**
     * All TextView texts inside those dialogs, used to look for the refusal message.
     */
    private fun dialogTexts(fm: FragmentManager): List<String> =
        dialogViews(fm).flatMap { AppHost.views(it) }.filterIsInstance<TextView>().map { it.text.toString() }

    /** Ana's session rows: each exercise's kind of execution and its prescribed values. */
    @Test
    @Config(qualifiers = "w411dp-h1600dp")
    fun theRoutinesSessionListsItsExercisesWithTheirValues() {
        // Ana's first account, whose Today tab shows the "Goal: Strength" routine card.
        openSessionFromToday("ana@example.com", "ana-pass-1", 0, "Strength") { activity ->
            AppHost.settle { "Bench press" in AppHost.texts(activity) }
            // Each row must contain its expected texts, for example "Controlled" and "1 set x 10
            // Reps · 40 kg" for the bench press; containsAll allows other texts in the row.
            assertTrue(rowTexts(activity, "Bench press").toString(), rowTexts(activity, "Bench press").containsAll(listOf("Controlled", "1 set x 10 Reps · 40 kg")))
            assertTrue(rowTexts(activity, "Treadmill walk").toString(), rowTexts(activity, "Treadmill walk").containsAll(listOf("Steady pace", "10:00")))
            assertTrue(rowTexts(activity, "Squat").toString(), "1 set x 12 Reps" in rowTexts(activity, "Squat"))
            assertTrue(rowTexts(activity, "Stretching").toString(), rowTexts(activity, "Stretching").containsAll(listOf("Slow", "5:00")))
            assertTrue(rowTexts(activity, "Pilates").toString(), "Center classes" in rowTexts(activity, "Pilates"))
        }
    }

    /** Ben follows a routine his center doesn't let him edit: a set's value tapped says so. */
    @Test
    @Config(qualifiers = "w411dp-h1600dp")
    fun aMemberWhoMayNotEditHisRoutineIsToldSo() {
        // account 1 enters the second row of the selector, whose routine card reads "Goal:
        // Endurance".
        openSessionFromToday("ben@example.com", "ben-pass-2", 1, "Endurance") { activity ->
            AppHost.settle { "Lunge" in AppHost.texts(activity) }
            AppHost.row(activity, "Lunge").performClick()
            AppHost.settle { "Set 1" in AppHost.texts(activity) }
            // Only a shown edit button counts, because hidden copies may sit in other rows or
            // sets.
            AppHost.views(activity.window.decorView).first { it.id == R.id.btn_edit_parameter && it.isShown }.performClick()
            val refusal = activity.getString(R.string.txt_not_edit_serie_permission)
            val fm = (activity as FragmentActivity).supportFragmentManager
            // The refusal is looked for in dialogs only, and the test waits until one of them
            // shows it.
            AppHost.settle { refusal in dialogTexts(fm) }
            assertTrue(dialogTexts(fm).toString(), refusal in dialogTexts(fm))
            // As wide as a dialog, and the whole message shows: its lines fit in its view.
            assertTrue(dialogViews(fm).single().width >= 280 * activity.resources.displayMetrics.density)
            val message = dialogViews(fm).single().findViewById<TextView>(R.id.tv_simple_message)
            // The last line's bottom must fit within the view's height minus its top and bottom
            // padding; on failure the message reports the line count and height.
            assertTrue("${message.lineCount} lines in ${message.height}px", message.layout.getLineBottom(message.lineCount - 1) <= message.height - message.totalPaddingTop - message.totalPaddingBottom)
        }
    }

    /**
     * Ana's center sells service products: the center tab's wallet button opens her wallet's page,
     * which the server answers with her credits and plan; another token is refused.
     */
    @Test
    fun theCenterTabsWalletButtonOpensTheWalletPage() {
        val intent = logInFromTheStart("ana@example.com", "ana-pass-1")
        ActivityScenario.launch<HomeActivity>(intent).use { scenario ->
            compose.waitUntil(30_000) { compose.onAllNodesWithText("My center").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("My center").performClick()
            var opened: Intent? = null
            compose.waitUntil(10_000) {
                scenario.onActivity { home ->
                    home.findViewById<View>(R.id.btn_wallet)?.takeIf { it.isShown }?.performClick()
                    opened = shadowOf(home).nextStartedActivity
                }
                opened != null
            }
            assertEquals(WebViewActivity::class.java.name, opened?.component?.className)
            val url = opened!!.getStringExtra("URL_CUSTOM")!!
            // The page URL carries center id 11 and the session token in its query.
            assertTrue(url, url.startsWith("http://127.0.0.1:18080/easy_query_redirect_credits/?idCenter=11&token="))
            val page = URL(url).openConnection() as HttpURLConnection
            // The local server answers the wallet page itself, with the member's credits and plan.
            assertEquals(200, page.responseCode)
            val html = page.inputStream.bufferedReader().readText()
            assertTrue(html, "Credits: 12" in html && "Unlimited monthly" in html)
            // Inserting an x before the token's value makes it a different token, which the server
            // answers with 401.
            assertEquals(401, (URL(url.replace("token=", "token=x")).openConnection() as HttpURLConnection).responseCode)
        }
    }

    /** Ana's booked video session on the Today tab opens its link, which the server answers. */
    @Test
    fun aVideoSessionInTheAgendaOpensItsLink() {
        val intent = logInFromTheStart("ana@example.com", "ana-pass-1")
        val opened = ActivityScenario.launch<HomeActivity>(intent).use {
            compose.waitUntil(30_000) { compose.onAllNodesWithText("Nutrition check-in").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Nutrition check-in").performClick()
            // Each poll advances the main looper one frame until the launch triggered by the tap
            // is recorded.
            compose.waitUntil(10_000) { ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS); shadowOf(app()).peekNextStartedActivity() != null }
            shadowOf(app()).nextStartedActivity
        }
        // The session opens as an ACTION_VIEW intent whose data is the call link, not as an app
        // activity.
        assertEquals(Intent.ACTION_VIEW, opened.action)
        val link = opened.data.toString()
        assertEquals("http://127.0.0.1:18080/chat/chat/videocall/scheduled/701", link)
        val page = URL(link).openConnection() as HttpURLConnection
        assertEquals(200, page.responseCode)
        assertTrue(page.inputStream.bufferedReader().readText().contains("Nutrition check-in"))
    }
}
