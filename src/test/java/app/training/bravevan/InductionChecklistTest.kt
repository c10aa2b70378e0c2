/*
 * Checks the induction checklist screen against a stub server in two cases. With a member logged
 * in, it lists the server's three tasks and shows the progress strip above the bottom buttons.
 * Without a login, the refused request ends in the generic error toast and no tasks. setUp only
 * starts the server and marks the device online; logging in is a separate step a test takes before
 * launch, and that step is what separates the two cases.
 */
package app.training.bravevan

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.repository.LoginRepository
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.Zaltalin.TgApp.R
import com.zalnerix.bravevan.ui.activities.BraveVanActivity
import com.zalnerix.common.entities.uimodel.braveVan.BraveVanConfigData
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import preferences.CenterPreferences
import preferences.DeviceTokenPreference
import preferences.LoginPreferences
import stubserver.StubServer

/**
 * The induction assistant's checklist (BraveVanActivity -> BraveVanListFragment) for a member who
 * has done one task of three: the tasks from the server and the progress strip.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DisplayContextShadow::class])
class InductionChecklistTest {

    private lateinit var server: StubServer
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        server = AppHost.startServer()
        AppHost.online()
    }

    private fun logIn() {
        // The repository is built by hand, with one dependency resolved from the Koin graph the
        // app has started, and it stores the session the activity will use.
        val login = LoginRepository(context, GlobalContext.get().get(), LoginPreferences(context), CenterPreferences(context), DeviceTokenPreference(context))
        runBlocking {
            // The cast throws if the login fails, which stops the test before launch; the first
            // returned account is saved as the current one.
            val accounts = (login.login("ana@example.com", "ana-pass-1") as Result.Success).value
            login.saveAccount(accounts.first())
        }
    }

    @After
    fun tearDown() = AppHost.stop(::server)

    private fun texts(activity: BraveVanActivity): List<String> = AppHost.texts(activity)

    @Test
    fun checklistShowsTheTasksAndTheProgress() {
        logIn()
        val intent = Intent(context, BraveVanActivity::class.java)
            .putExtra("inductionConfigData", BraveVanConfigData())
        ActivityScenario.launch<BraveVanActivity>(intent).use { scenario ->
            scenario.onActivity { activity ->
                AppHost.settle { texts(activity).contains("Body composition test") }
                // One task done of three is 33.3 %, so the expected 34 % below means the value is
                // rounded up, not to the nearest.
                val shown = texts(activity)
                assertTrue(shown.toString(), shown.containsAll(listOf("Welcome tour", "First workout with a trainer", "Body composition test")))
                // One task of three done: 34 %, on the strip over the list.
                assertEquals("34%", activity.findViewById<TextView>(R.id.tv_brave_van_progress).text.toString())
                // The strip lies above the Finish and Back buttons, not over them.
                AppHost.settle(500)
                // Gives the top edge of a view in window coordinates: getLocationInWindow fills x
                // and then y, and index 1 is the y.
                fun top(id: Int) = IntArray(2).also { activity.findViewById<View>(id).getLocationInWindow(it) }[1]
                val strip = activity.findViewById<View>(R.id.snackbar_brave_van)
                // The strip's bottom edge, its top plus its height, must not reach below the top
                // of the Finish button.
                assertTrue(top(R.id.snackbar_brave_van) + strip.height <= top(R.id.btn_induction_assistant_finish))
            }
        }
    }

    @Test
    fun aRefusedListShowsTheErrorAndNoTasks() {
        // Nobody is logged in: the server refuses the task list.
        val intent = Intent(context, BraveVanActivity::class.java)
            .putExtra("inductionConfigData", BraveVanConfigData())
        ActivityScenario.launch<BraveVanActivity>(intent).use { scenario ->
            scenario.onActivity { activity ->
                AppHost.settle { ShadowToast.getTextOfLatestToast() != null }
                // The same generic message is expected whenever the task list request fails.
                assertEquals(activity.getString(R.string.txt_generic_error_message), ShadowToast.getTextOfLatestToast())
                assertTrue(texts(activity).none { it == "Welcome tour" })
            }
        }
    }
}
