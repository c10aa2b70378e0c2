/*
 * Checks where MainActivity goes on launch: with no stored session its nav host settles on the
 * sign-up/login destination, and after a saved login the activity finishes and starts the home
 * activity. One stub server serves the whole class, started before the first test and stopped
 * after the last. Koin is stopped after each test, so each launch begins with a fresh one.
 */
package com.Zaltalin.TgApp

import android.Manifest
import android.app.Application
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.repository.LoginRepository
import data.Result
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** The app's start: LaunchFragment routes by the session it finds. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DisplayContextShadow::class])
class StartPathTest {

    companion object {
        /**
         * lateinit, so stopServer throws if startServer never assigned it.
         */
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

    /**
     * Permission and connectivity are set before the activity is built, so its first frames
     * already see them.
     */
    private fun launch(): MainActivity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        AppHost.online()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun navController(activity: MainActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    @Test
    fun withoutSessionOpensTheLoginScreen() {
        val activity = launch()
        // settle returns once the destination matches or gives up after its default wait; the
        // assertEquals below is what fails a route that never arrives.
        AppHost.settle { navController(activity).currentDestination?.id == R.id.signUpLoginFragment }
        assertEquals(R.id.signUpLoginFragment, navController(activity).currentDestination?.id)
    }

    @Test
    fun withSavedSessionGoesHome() {
        AppHost.online()
        val loginRepository = get<LoginRepository>(LoginRepository::class.java)
        // single() also requires the seeded member to have exactly one account; the failing cast
        // stops the test if the login was refused.
        val accounts = runBlocking { loginRepository.login("ana@example.com", "ana-pass-1") }
        loginRepository.saveAccount((accounts as Result.Success).data.single())

        val activity = launch()
        // Going home ends with MainActivity finishing; nextStartedActivity then yields the intent
        // it started, checked by class name as a string.
        AppHost.settle { activity.isFinishing }
        assertTrue(activity.isFinishing)
        assertEquals("com.zalnerix.home.HomeActivity", shadowOf(activity).nextStartedActivity.component?.className)
    }
}
