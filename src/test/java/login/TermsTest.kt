package login

import com.Zaltalin.TgApp.AppHost
import login.viewmodel.TermsAndConditionsBaseViewModel
import login.viewmodel.loginList
import login.viewmodel.LoginViewModelImpl
import navigation.Destination
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/**
 * The legal terms accepted after login (CheckTermsAndConditionsViewModel), through
 * the app's Koin modules against the stub server.
 */
@RunWith(RobolectricTestRunner::class)
class TermsTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = AppHost.startServer()
        AppHost.online()
    }

    @After
    fun tearDown() = AppHost.stop(server)

    private inline fun <reified T : Any> get(): T = KoinJavaComponent.get(T::class.java)

    @Test
    fun acceptingTheTermsEntersHome() {
        // carla has not accepted the LOPD; her 2FA is already set up.
        val login = get<LoginViewModelImpl>()
        // Her account has 2FA: the code dialog (AccountFragment) would hand it back validated.
        login.pendingAccount.observeForever { login.selectAccount(it) }
        login.loginList("carla@example.com", "carla-pass-3")
        AppHost.settle { login.navigationEvent.value != null }
        assertEquals(Destination.TERMS_CONDITION, login.navigationEvent.value)

        val terms = get<TermsAndConditionsBaseViewModel>()
        assertTrue(terms.getTermsState().value.isVisibleLOPD)
        terms.setLOPDActive(true)
        var next: Destination? = null
        terms.saveChanges { next = it }
        AppHost.settle { next != null }
        assertEquals(Destination.HOME, next)
        assertTrue(get<app.repository.SettingsRepository>().getLegalInfo().terms.isAcceptedLOPD)
    }
}
