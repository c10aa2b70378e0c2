/*
 * Checks DalvoTixViewModel against a stub server, using real repositories built by hand from
 * Koin's api instances and fresh preference objects. One test logs in and saves the account, then
 * expects the view model's request to fill categoriesView. The other runs the same request with no
 * saved account and expects an empty list plus an error message.
 */
package dalvotix

import app.customapp.CustomAppRepository
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.repository.CentersRepository
import app.repository.LoginRepository
import app.repository.SettingsRepository
import app.repository.TrainingAction
import com.Zaltalin.TgApp.AppHost
import dalvotix.viewmodel.DalvoTixViewModel
import dalvotix.viewmodel.RequestDalvoTixContinuation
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
import preferences.SettingsPreferences
import stubserver.StubServer

/** The videos job's data: the center's video categories reach the view model; a failed call tells why. */
@RunWith(RobolectricTestRunner::class)
class DalvoTixViewModelTest {

    private lateinit var server: StubServer
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Pulls any type from the global Koin container; the reified T chooses the binding at each
     * call site.
     */
    private inline fun <reified T : Any> api(): T = GlobalContext.get().get()

    @Before
    fun setUp() {
        server = AppHost.startServer()
        AppHost.online()
    }

    @After
    fun tearDown() = AppHost.stop(::server)

    /**
     * Builds a new set of repositories on each call; nothing is shared with earlier view models
     * except what they read from the context.
     */
    private fun viewModel(): DalvoTixViewModel {
        val login = LoginRepository(context, api(), LoginPreferences(context), CenterPreferences(context), DeviceTokenPreference(context))
        return DalvoTixViewModel(
            SettingsRepository(context, api(), SettingsPreferences(context), CustomAppRepository(context, api())),
            login,
            CentersRepository(context, CenterPreferences(context), LoginPreferences(context)),
            TrainingAction(context, api())
        )
    }

    @Test
    fun categoriesOfTheCenter() = runBlocking {
        val login = LoginRepository(context, api(), LoginPreferences(context), CenterPreferences(context), DeviceTokenPreference(context))
        // The cast fails the test with a ClassCastException if login returns anything but Success;
        // the first account in the returned list is saved.
        login.saveAccount((login.login("ana@example.com", "ana-pass-1") as Result.Success).value.first())
        val vm = viewModel()
        // The continuation is invoked directly, and its results are then read from the view
        // model's state.
        RequestDalvoTixContinuation(vm).invoke()
        // The order matters: the categories must come back as Stretching then HIIT, and the first
        // video of the first one is checked by title.
        assertEquals(listOf("Stretching", "HIIT"), vm.categoriesView.value.map { it.title })
        assertEquals("Morning stretch", vm.categoriesView.value[0].videos[0].title)
    }

    @Test
    fun notLoggedInKeepsNoCategories() = runBlocking {
        val vm = viewModel()
        RequestDalvoTixContinuation(vm).invoke()
        assertTrue(vm.categoriesView.value.isEmpty())
        // The message must contain 401, the HTTP unauthorized status; the !! fails if no message
        // was set.
        assertTrue(vm.errorMessage.value!!.contains("401"))
    }
}
