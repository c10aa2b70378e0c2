/*
 * Calls loginList on the sign-in view model taken from Koin, against a fresh stub server in each
 * test. After AppHost.settle it reads the model's value holders: errorMessage for a refusal,
 * navigationEvent for HOME or the account selector, and pendingAccount for an account still
 * waiting on its second factor. The repository from the same Koin graph is read to check the
 * stored token and the account list that the view model filled.
 */
package login

import app.repository.LoginRepository
import com.Zaltalin.TgApp.AppHost
import login.viewmodel.LoginViewModelImpl
import login.viewmodel.loginList
import navigation.Destination
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/**
 * Log in with e-mail and password (LoginViewModelImpl.loginList, the sign-in tab's view model)
 * against the stub server: the outcomes the sign-in tab routes on.
 */
@RunWith(RobolectricTestRunner::class)
class PasswordLoginTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = AppHost.startServer()
        // The device is online (CacheInterceptor serves GETs from the cache otherwise).
        AppHost.online()
    }

    @After
    fun tearDown() = AppHost.stop(server)

    /**
     * Resolved from Koin, so the repository the tests read afterwards holds what this view model
     * stored.
     */
    private fun viewModel(): LoginViewModelImpl = KoinJavaComponent.get(LoginViewModelImpl::class.java)

    @Test
    fun wrongPasswordShowsTheServersMessage() {
        val vm = viewModel()
        vm.loginList("ana@example.com", "wrong")
        AppHost.settle { vm.errorMessage.value != null }
        assertEquals("The e-mail or the password is not right.", vm.errorMessage.value)
        // A refusal must route nowhere, so navigationEvent stays null.
        assertNull(vm.navigationEvent.value)
    }

    @Test
    fun oneAccountEntersHome() {
        val vm = viewModel()
        vm.loginList("ana@example.com", "ana-pass-1")
        AppHost.settle { vm.navigationEvent.value != null }
        // The current errorMessage goes into the failure text, so an unexpected refusal shows its
        // reason.
        assertEquals("error: " + vm.errorMessage.value, Destination.HOME, vm.navigationEvent.value)
        val login = KoinJavaComponent.get<LoginRepository>(LoginRepository::class.java)
        // A non-empty token shows that the session was stored, not only that navigation was
        // requested.
        assertEquals(false, login.getToken().isEmpty())
    }

    @Test
    fun severalAccountsGoThroughTheSelector() {
        // ben has two accounts: the selector is offered first, then the chosen account enters.
        val vm = viewModel()
        vm.loginList("ben@example.com", "ben-pass-2")
        AppHost.settle { vm.navigationEvent.value != null }
        assertEquals(Destination.SELECTOR_ACCOUNT, vm.navigationEvent.value)
        val accounts = KoinJavaComponent.get<LoginRepository>(LoginRepository::class.java).getAccounts()
        // The order of the two center ids is what accounts[1] below relies on to pick center 12.
        assertEquals(listOf(11, 12), accounts.map { it.centerId })

        // Cleared first, so the wait below can only end on the event that selectAccount raises and
        // not on the selector event already held.
        vm.navigationEvent.value = null
        vm.selectAccount(accounts[1])
        AppHost.settle { vm.navigationEvent.value != null }
        assertEquals(Destination.HOME, vm.navigationEvent.value)
    }

    @Test
    fun twoFactorAccountWaitsForTheCode() {
        val vm = viewModel()
        vm.loginList("carla@example.com", "carla-pass-3")
        // pendingAccount holds the account waiting for its code. No navigation happens until that
        // code is confirmed.
        AppHost.settle { vm.pendingAccount.value != null }
        assertEquals("Carla Vidal", vm.pendingAccount.value?.name)
        assertNull(vm.navigationEvent.value)
    }
}
