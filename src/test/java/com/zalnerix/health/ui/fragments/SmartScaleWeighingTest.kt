/*
 * Drives the smart-scale weigh flow on Robolectric against a local server, signed in with the
 * member's token. Each test queues the scale's next reading in a static nextWeighing field:
 * ScaleManager for the classic path, or ELinkBleServer once bodyCompositionScale has bound its
 * service. The test then starts RegisterWeightActivity from the intent the launcher records and
 * follows the screens through the fragment2 nav host or the compose tree. Saves are checked by
 * reading the weights endpoint back with history(). setUp must run before any launch, since it
 * logs in, keeps the token, grants the permissions and turns on location and Bluetooth; tearDown
 * clears the queued readings and stops Koin.
 */
package com.zalnerix.health.ui.fragments

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothManager
import android.content.ComponentName
import android.content.Context
import android.location.LocationManager
import android.os.Looper
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.zalnerix.common.entities.uimodel.settings.BasculeConfig
import app.bascule.BasculeConfigRepository
import app.dialog.ConfirmationDialog
import app.navigation5.RegisterWeightLauncher
import com.zalnerix.settings.ui.BasculeConfigFragment
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.Zaltalin.TgApp.R
import com.zalnerix.health.ui.activities.RegisterWeightActivity
import com.zalnerix.health.ui.activities.WeightHistoryActivity
import com.pingwang.bluetoothlib.server.ELinkBleServer
import e7.ScaleManager
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataPro
import e7.ScaleWeighing
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * Weighing on the smart scale from the profile's "weigh yourself" entry (RegisterWeightLauncher):
 * the weigh screen finds the scale (the device stand-in reports the weighing), the result shows
 * it, and saving it puts it in the member's weighing history; a scale that never answers ends in
 * the timeout's error, whose Retry weighs again; the body-composition scale's weighing shows the
 * body's make-up and is saved likewise; the first time, the member sets up her scale
 * profile (BasculeConfigFragment), whose height the scales must measure and the weighing then uses.
 */
@Config(qualifiers = "w411dp-h1800dp", shadows = [DisplayContextShadow::class])
@RunWith(RobolectricTestRunner::class)
class SmartScaleWeighingTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StubServer
    /**
     * Nullable so tearDown closes a scenario only when the test launched one.
     */
    private var scenario: ActivityScenario<FragmentActivity>? = null
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    private lateinit var token: String

    @Before
    fun setUp() {
        server = AppHost.startServer()
        AppHost.online()
        // history() sends the same token, so its reads see the records the app saved for this
        // member.
        token = AppHost.loginToken("ana@example.com", "ana-pass-1")
        AppHost.keepToken(token, 101)
        AppHost.loadSettings()
        // The device's location and Bluetooth are on.
        val app = context as Application
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN
        )
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(app.getSystemService(BluetoothManager::class.java).adapter).setEnabled(true)
    }

    @After
    fun tearDown() {
        // The queued readings live in static fields, so they are cleared here; otherwise a reading
        // one test left unread would be taken by the next test's weighing.
        ScaleManager.nextWeighing = null
        ELinkBleServer.nextWeighing = null
        scenario?.close()
        // Koin is a global context; stopping it lets the next test's application start it again.
        stopKoin()
        server.stop()
    }

    /**
     * Reads the member's weighing history from the server as raw JSON text, so the tests check it
     * with substring matches such as "\"weight\":74.2".
     */
    private fun history(): String {
        val connection = URL("http://127.0.0.1:${AppHost.PORT}/members/health/weights").openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "Bearer $token")
        return connection.inputStream.bufferedReader().readText()
    }

    private fun launch(): FragmentActivity {
        // Robolectric records the started activity instead of running it. The intent is read back,
        // checked to target RegisterWeightActivity and then launched through ActivityScenario, so
        // the test gets a live activity.
        RegisterWeightLauncher(context).invoke(false)
        val intent = shadowOf(context as Application).nextStartedActivity
        assertEquals(RegisterWeightActivity::class.java.name, intent.component!!.className)
        scenario = ActivityScenario.launch(intent)
        val activity = AppHost.activityOf(scenario!!)
        AppHost.settle(300)
        return activity
    }

    /** The member set up her scale profile before. */
    private fun profileSetUp() =
        getKoin().get<BasculeConfigRepository>().saveConfig(BasculeConfig(birthdate = "1990-04-12", height = 170, gender = 1, activityLevel = 2))

    /** The body-composition scale's service, as the device would run it once bound. */
    private fun bodyCompositionScale() {
        // Builds the service through its lifecycle and registers its binder for that component.
        // When the app binds to ELinkBleServer, Robolectric connects it to this instance, which
        // then reports ELinkBleServer.nextWeighing.
        val service = Robolectric.buildService(ELinkBleServer::class.java).create().get()
        shadowOf(context as Application).setComponentNameAndServiceForBindService(
            ComponentName(context, ELinkBleServer::class.java), service.onBind(null)
        )
    }

    /**
     * Polls the compose tree for up to 10 seconds until some node shows the text, and fails the
     * test with a timeout otherwise.
     */
    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun aScaleWeighingShowsItsResultAndJoinsTheHistory() {
        profileSetUp()
        // Queued before launch so that the first search already finds a reading.
        ScaleManager.nextWeighing = ScaleWeighing(74.2f, 520)
        launch()
        // Her profile height of 170 cm gives a body mass index of 74.2 / 1.70² = 74.2 / 2.89 ≈
        // 25.67, which the result shows rounded as 25.7.
        waitForText("74.2 kg")
        // The body mass index for her 170 cm.
        compose.onNodeWithText("25.7", substring = true).assertExists()
        compose.onNodeWithText(context.getString(R.string.txt_btn_save_weighing)).performClick()
        // The save runs asynchronously, so the test polls the server until the weight appears
        // before checking the whole record; the classic result is stored with weighingType 7.
        AppHost.settle { "74.2" in history() }
        assertTrue(history(), "\"weight\":74.2" in history() && "\"weighingType\":7" in history())
        // Once saved, the weighing history opens.
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); shadowOf(context as Application).peekNextStartedActivity() != null }
        // Each poll above advances the paused main looper by one 16 ms frame so the navigation
        // after the save can run; nextStartedActivity then takes the recorded intent.
        assertEquals(WeightHistoryActivity::class.java.name, shadowOf(context as Application).nextStartedActivity.component!!.className)
    }

    @Test
    fun theClassicResultsSettingsOpenTheScaleProfile() {
        profileSetUp()
        ScaleManager.nextWeighing = ScaleWeighing(74.2f, 520)
        val activity = launch()
        waitForText("74.2 kg")
        // The toolbar's right icon moves the fragment2 nav host to the scale-profile destination.
        activity.findViewById<View>(R.id.iv_right_assistant).performClick()
        AppHost.settle(300)
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment2) as NavHostFragment
        assertEquals(R.id.bascule_config, host.navController.currentDestination!!.id)
    }

    @Test
    fun aScaleThatNeverAnswersEndsInTheTimeoutWhoseRetryWeighsAgain() {
        profileSetUp()
        val activity = launch()
        // Right after launch, with no reading queued, the weigh screen is still searching and
        // shows its loader.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.loader_weigh).visibility)
        // Advances the main looper's clock 61 seconds with nothing reported, which is enough for
        // the weigh timeout to raise its error dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment2) as NavHostFragment
        // single() fails the test unless exactly one ConfirmationDialog is among the nav host's
        // child fragments.
        val dialog = host.childFragmentManager.fragments.filterIsInstance<ConfirmationDialog>().single()
        assertEquals(activity.getString(R.string.txt_weigh_error_title), dialog.binding.dialogTitle.text.toString())
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.loader_weigh).visibility)

        // Queued before Retry so the new search finds a reading; 68.0f is shown without decimals,
        // as "68 kg".
        ScaleManager.nextWeighing = ScaleWeighing(68.0f, 480)
        dialog.binding.btnOk.performClick()
        AppHost.settle(300)
        waitForText("68 kg")
    }

    @Test
    fun aBodyCompositionWeighingShowsItsMakeUpAndJoinsTheHistory() {
        profileSetUp()
        bodyCompositionScale()
        // With the bound service reporting this reading, the flow lands on weight_details_pro
        // rather than on the classic result.
        ELinkBleServer.nextWeighing = Pair(80.0f, 450)
        val activity = launch()
        AppHost.settle(1000)
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment2) as NavHostFragment
        assertEquals(R.id.weight_details_pro, host.navController.currentDestination!!.id)
        // The computed body data travel to that destination as the "weightData" parcelable
        // argument, which is read back here.
        val pro = host.navController.currentBackStackEntry!!.arguments!!.getParcelable<WeightDataPro>("weightData")!!
        // Her 170 cm, 36 years, female: the estimate from the weight and impedance.
        assertEquals(80.0, pro.weight, 0.01)
        // Body mass index: 80.0 / 1.70² = 80 / 2.89 ≈ 27.68, which is within 0.05 of 27.7.
        assertEquals(27.7, pro.imc, 0.05)
        // Ranges are used instead of exact values, so the check holds for the estimate and for an
        // age that moves with the run's clock.
        assertTrue(pro.bodyFatPercentage in 30.0..50.0 && pro.muscleMass > 0 && pro.age in 30..40)
        compose.waitUntil(20_000) { compose.onAllNodesWithText("80 kg").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(context.getString(R.string.txt_btn_save_weighing)).performClick()
        // The body-composition save is recorded with weighingType 8; the test waits for it before
        // its checks.
        AppHost.settle { "\"weighingType\":8" in history() }
        assertTrue(history(), "\"weight\":80.0" in history() && "\"weighingType\":8" in history())
        // As from the classic result, the weighing history opens.
        AppHost.settle { shadowOf(context as Application).peekNextStartedActivity() != null }
        assertEquals(WeightHistoryActivity::class.java.name, shadowOf(context as Application).nextStartedActivity.component!!.className)
    }

    @Test
    fun weighingAgainInTheSameVisitBindsTheScaleAgain() {
        profileSetUp()
        bodyCompositionScale()
        ELinkBleServer.nextWeighing = Pair(61.5f, 560)
        val activity = launch()
        waitForText("61.5 kg")
        // Back on the weigh screen, she steps on the scale again.
        ELinkBleServer.nextWeighing = Pair(62.8f, 560)
        // Back returns from the result to the weigh screen, which must bind the service again to
        // take the second queued reading; the test passes only if 62.8 kg appears.
        activity.onBackPressedDispatcher.onBackPressed()
        AppHost.settle(1000)
        waitForText("62.8 kg")
    }

    @Test
    fun theFirstWeighingAsksForTheScaleProfileWhichChecksTheHeight() {
        // No profileSetUp here, so the repository holds no profile and the flow opens
        // bascule_config before any weighing.
        bodyCompositionScale()
        ELinkBleServer.nextWeighing = Pair(61.5f, 560)
        val activity = launch()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment2) as NavHostFragment
        assertEquals(R.id.bascule_config, host.navController.currentDestination!!.id)
        val config = host.childFragmentManager.primaryNavigationFragment as BasculeConfigFragment
        val binding = config.binding
        // Born today until she picks her date; save waits for a gender and an activity level.
        assertEquals(false, binding.btnSave.isEnabled)
        // Reads the save button's tint colour for its current drawable state, so the disabled and
        // enabled looks can be compared.
        val tint = { binding.btnSave.backgroundTintList!!.getColorForState(binding.btnSave.drawableState, 0) }
        val disabledTint = tint()
        // The date listener takes a zero-based month, so 3 is the fourth month, as both the text
        // field and the saved birthdate show.
        config.clickListener.onDateSet(null, 1990, 3, 12)
        assertEquals("12/04/1990", binding.etBirthdate.text.toString())
        // Both dropdowns pick position 1; the saved values at the end show gender stored as 1 and
        // activity level as 2 from that same position.
        binding.actvGender.onItemClickListener.onItemClick(null, null, 1, 1)
        binding.actvActivityLevel.onItemClickListener.onItemClick(null, null, 1, 1)
        assertTrue(binding.btnSave.isEnabled)
        // Save looks enabled once it is.
        assertNotEquals(disabledTint, tint())

        // A height the scales don't measure: told so, nothing saved.
        binding.etHeightCm.setText("90")
        // With a height of 90 cm, save shows the dialog tagged HEIGHT_DIALOG_OBLIGATION instead of
        // storing the profile, and the nav host stays on bascule_config.
        binding.btnSave.performClick()
        AppHost.settle(300)
        val heightDialog = config.childFragmentManager.findFragmentByTag("HEIGHT_DIALOG_OBLIGATION") as DialogFragment
        // As wide as a dialog, so the whole message shows.
        assertTrue(heightDialog.requireView().width >= 280 * context.resources.displayMetrics.density)
        assertEquals(R.id.bascule_config, host.navController.currentDestination!!.id)

        binding.etHeightCm.setText("165")
        binding.btnSave.performClick()
        AppHost.settle(300)
        // Read directly from the repository to prove the second save stored exactly what the form
        // held.
        val saved = getKoin().get<BasculeConfigRepository>().getConfig()
        assertEquals(listOf<Any>("1990-04-12", 165, 1, 2), listOf(saved.birthdate, saved.height, saved.gender, saved.activityLevel))
        // Back on the weigh screen, the body-composition scale weighs her for the profile just saved.
        waitForText("61.5 kg")
        val pro = host.navController.currentBackStackEntry!!.arguments!!.getParcelable<WeightDataPro>("weightData")!!
        // The weighing uses the profile just saved: 61.5 / 1.65² = 61.5 / 2.7225 ≈ 22.59, which is
        // within 0.05 of 22.6.
        assertEquals(22.6, pro.imc, 0.05)
    }
}
