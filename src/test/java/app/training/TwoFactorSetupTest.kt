/*
 * Runs two-factor setup through AuthInstructionsViewModel and AuthCodeFormViewModel, which share
 * one repository, with Ana logged in during setUp. The instructions view model fetches the QR and
 * the manual secret. The form view model then gets a wrong code, followed by the code computed
 * from that secret for the current 30-second step. After each attempt, SettingsRepository from
 * Koin is read to see whether TOTP is marked enabled on the user info.
 */
package app.training

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.repository.LoginRepository
import app.repository.SettingsRepository
import com.Zaltalin.TgApp.AppHost
import data.Result
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import preferences.CenterPreferences
import preferences.DeviceTokenPreference
import preferences.LoginPreferences
import preferences.TokenListPreferences
import stubserver.StubServer
import stubserver.Training
import torviren.viewmodels.AuthCodeFormViewModel
import torviren.viewmodels.AuthInstructionsViewModel
import torviren.viewmodels.validateAndSaveCodeTOTP
import java.time.Instant
import torviren.repository.BookingRepository as TwoFactorRepository

/**
 * Two-factor setup through its view models (the screens are the login part's): the QR and the
 * manual code are shown, a wrong code is refused, the authenticator's code is accepted and saved.
 */
@RunWith(RobolectricTestRunner::class)
class TwoFactorSetupTest {

    private lateinit var server: StubServer
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        server = AppHost.startServer()
        AppHost.online()
        // The API client comes from Koin's global context, typed by the parameter it fills.
        val login = LoginRepository(context, GlobalContext.get().get(), LoginPreferences(context), CenterPreferences(context), DeviceTokenPreference(context))
        runBlocking {
            val accounts = (login.login("ana@example.com", "ana-pass-1") as Result.Success).value
            login.saveAccount(accounts.first())
        }
    }

    @After
    fun tearDown() = AppHost.stop(::server)

    @Test
    fun setupShowsTheCodesRefusesAWrongOneAndSavesTheRightOne() {
        val repository = TwoFactorRepository(context, TokenListPreferences(context), GlobalContext.get().get())
        val instructions = AuthInstructionsViewModel(repository)
        // Waits for the manual code because the valid code below is derived from it.
        AppHost.settle { !instructions.qrCodeStateFlow.value.manualCode.isNullOrEmpty() }
        val shown = instructions.qrCodeStateFlow.value
        assertNotNull(shown.qrCode)

        // The same instance goes into the form and is read after each attempt, so the checks see
        // what that repository reports.
        val settings: SettingsRepository = GlobalContext.get().get()
        val form = AuthCodeFormViewModel(settings, repository)
        validateAndSaveCodeTOTP(form, "000000")
        // Waiting only for loading to end would stop at once on the initial default state, which
        // is not loading; requiring a change from that default waits for the answer itself.
        AppHost.settle { !form.authCodeStateFlow.value.loading && form.authCodeStateFlow.value != AuthCodeFormViewModel.AuthCodeUiState() }
        assertTrue(form.authCodeStateFlow.value.responseError)
        // A refused code leaves TOTP off on the user info.
        assertFalse(settings.getUserInfo().isEnabledTOTP2FA)

        // The current step is epochSecond / 30, the same derivation the repository test uses.
        validateAndSaveCodeTOTP(form, Training.totp(shown.manualCode!!, Instant.now().epochSecond / 30))
        AppHost.settle { form.authCodeStateFlow.value.showValidateDialog }
        assertTrue(form.authCodeStateFlow.value.showValidateDialog)
        assertTrue(settings.getUserInfo().isEnabledTOTP2FA)
    }
}
