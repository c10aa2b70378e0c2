/*
 * Walks a new member through sign-up from the login screen's sign-up tab and checks what the stub
 * server stores at each stage. openSignUpForm reaches the RegisterFragment nested inside the login
 * screen, and pick drives the center and phone-prefix picker dialogs.
 * aNewMemberSignsUpThroughTheSteps carries the form, the steps activity and the terms through to
 * the verify-email activity. Later tests begin by calling that test, or the resend test built on
 * it, so they reuse Elena's new account and the session the sign-up opened. The tree walkers all
 * and find look views up by type where no id is used.
 */
package login

import android.Manifest
import android.app.Application
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.test.core.app.ApplicationProvider
import app.register.navigation.RegisterFragment
import app.repository.LogoutRepository
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.Zaltalin.TgApp.MainActivity
import com.Zaltalin.TgApp.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import com.zalnerix.common.customutils.CustomButton
import com.zalnerix.login.activity.MainStepsSignUpActivity
import com.zalnerix.login.activity.VerifyEmailActivity
import com.zalnerix.settings.ui.SettingsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubserver.SignUpState
import stubserver.StubServer
import settings.viewmodel.DeleteAccountViewModel
import java.net.HttpURLConnection
import java.net.URL

/**
 * Standard sign-up from the login screen's sign-up tab: the form with its center picker, the
 * steps (gender, birth date, height), the terms that create the account on the server, then the e-mail
 * verification with a resend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DisplayContextShadow::class])
class SignUpStepsTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // POST_NOTIFICATIONS is granted on the shadow application before each test, so the flows
        // run with the permission already held.
        server = AppHost.startServer()
        AppHost.online()
        shadowOf(ApplicationProvider.getApplicationContext<Application>())
            .grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @After
    fun tearDown() = AppHost.stop(server)

    /**
     * Flattens a view tree depth-first with the root first, so first() on find's result is the
     * earliest match in layout order.
     */
    private fun all(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()

    private inline fun <reified T : View> find(root: View): List<T> = all(root).filterIsInstance<T>()

    /** Picks the row of a picker dialog's list, then its confirm button. */
    private fun pick(activity: androidx.fragment.app.FragmentActivity, tag: String, list: Int, row: Int) {
        // The dialog fragment is waited on until it is laid out, and then the row's view holder.
        // The RecyclerView binds its rows only after layout.
        AppHost.settle { activity.supportFragmentManager.findFragmentByTag(tag)?.view?.isLaidOut == true }
        val picker = activity.supportFragmentManager.findFragmentByTag(tag)!!.requireView()
        val recycler = picker.findViewById<RecyclerView>(list)
        AppHost.settle { recycler.findViewHolderForAdapterPosition(row) != null }
        recycler.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        AppHost.settle(200)
        // The picked row shows checked.
        assertTrue(recycler.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<CheckBox>(R.id.check_selector_box).isChecked)
        find<CustomButton>(picker).first().also { assertTrue(it.isEnabled) }.performClick()
        AppHost.settle(200)
    }

    private fun openSignUpForm(main: MainActivity): View {
        val nav = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        AppHost.settle { nav.currentDestination?.id == R.id.signUpLoginFragment }
        // Tab 1 is the sign-up tab. The RegisterFragment sits two child fragment managers below
        // the activity's fragments, so register searches at that depth.
        find<TabLayout>(main.window.decorView).first().getTabAt(1)!!.select()
        fun register(): Fragment? = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .flatMap { it.childFragmentManager.fragments }.firstOrNull { it is RegisterFragment }
        // The form counts as open once its frame_content is visible. The returned view is the form
        // fragment's root.
        AppHost.settle { register()?.view?.findViewById<View>(R.id.frame_content)?.visibility == View.VISIBLE }
        return register()!!.requireView()
    }

    @Test
    fun thePhonePrefixIsPickedFromTheSearchableList() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val form = openSignUpForm(main)
        form.findViewById<View>(R.id.et_login_sign_up_country_code).performClick()
        AppHost.settle { main.supportFragmentManager.findFragmentByTag("COUNTRY_CODE_SELECTOR")?.view?.isLaidOut == true }
        val picker = main.supportFragmentManager.findFragmentByTag("COUNTRY_CODE_SELECTOR")!!.requireView()
        // Searching narrows the prefix.json list to the matching countries.
        picker.findViewById<EditText>(R.id.et_login_search_country_code).setText("portu")
        AppHost.settle(200)
        val recycler = picker.findViewById<RecyclerView>(R.id.recycler_sign_up_country_code)
        assertEquals(1, recycler.adapter!!.itemCount)
        pick(main, "COUNTRY_CODE_SELECTOR", R.id.recycler_sign_up_country_code, 0)
        assertEquals("+351", form.findViewById<EditText>(R.id.et_login_sign_up_country_code).text.toString())
    }

    @Test
    fun anEmailInUseStopsTheFormWithItsDialog() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val form = openSignUpForm(main)
        form.findViewById<View>(R.id.spinner_sign_up).performClick()
        pick(main, "CENTER_SELECTOR", R.id.recycler_sign_up_center, 0)
        mapOf(R.id.et_login_sign_up_name to "Ana", R.id.et_login_sign_up_lastname to "Ruiz",
            R.id.et_login_sign_up_email to "ana@example.com", R.id.et_login_sign_up_pass to "ana-pass-12")
            .forEach { (id, text) -> form.findViewById<EditText>(id).setText(text) }
        // Ana's e-mail already belongs to a member. So the submit raises the EMAIL_IN_USED dialog
        // in the form fragment's parent manager, no activity starts and the form stays visible.
        find<CustomButton>(form).first().performClick()
        val manager = FragmentManager.findFragment<Fragment>(form).parentFragmentManager
        AppHost.settle { manager.findFragmentByTag("EMAIL_IN_USED") != null }
        assertNotNull(manager.findFragmentByTag("EMAIL_IN_USED"))
        assertNull(shadowOf(main).nextStartedActivity)
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.frame_content).visibility)
    }

    private fun member(email: String): JsonObject? = SignUpState.member(server, email)

    @Test
    fun aNewMemberSignsUpThroughTheSteps() {
        // The sign-up tab of the login screen.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val form = openSignUpForm(main)

        // Two centers are open to sign-up: the member picks one from the list.
        form.findViewById<View>(R.id.spinner_sign_up).performClick()
        // Row 0 of the center picker is Centro Norte, and its name fills the center field.
        pick(main, "CENTER_SELECTOR", R.id.recycler_sign_up_center, 0)
        assertEquals("Centro Norte", form.findViewById<EditText>(R.id.spinner_sign_up).text.toString())
        form.findViewById<EditText>(R.id.et_login_sign_up_name).setText("Elena")
        form.findViewById<EditText>(R.id.et_login_sign_up_lastname).setText("Ruiz")
        form.findViewById<EditText>(R.id.et_login_sign_up_email).setText("elena@example.com")
        form.findViewById<EditText>(R.id.et_login_sign_up_pass).setText("elena-pass-5")
        form.findViewById<EditText>(R.id.et_login_sign_up_number_phone).setText("600111222")
        form.findViewById<EditText>(R.id.et_login_sign_up_direction).setText("Calle Mayor 1")
        // The build asks for the NIF (complete_register).
        val nif = form.findViewById<TextInputLayout>(R.id.et_login_sign_up_nif_layout)
        assertEquals(View.VISIBLE, nif.visibility)
        assertEquals(main.getString(R.string.txt_your_nif_required), nif.editText!!.hint.toString())
        nif.editText!!.setText("X1234567L")
        val submit = find<CustomButton>(form).first()
        assertTrue(submit.isEnabled)
        submit.performClick()
        // Submitting starts MainStepsSignUpActivity. Its intent is passed to a new Robolectric
        // build, so the steps receive what the form sent.
        AppHost.settle { shadowOf(main).peekNextStartedActivity() != null }
        val stepsIntent = shadowOf(main).nextStartedActivity
        assertEquals(MainStepsSignUpActivity::class.java.name, stepsIntent.component?.className)

        // The steps: gender, then the birth date picked in the calendar.
        val steps = Robolectric.buildActivity(MainStepsSignUpActivity::class.java, stepsIntent).setup().get()
        val stepsNav = (steps.supportFragmentManager.findFragmentById(R.id.fragment_nav_host_sign_up) as NavHostFragment).navController
        AppHost.settle { stepsNav.currentDestination?.id == R.id.stepsGenderFragment && steps.findViewById<View>(R.id.steps_gender_first) != null }
        assertTrue(AppHost.texts(steps).toString(), AppHost.texts(steps).contains("What is your gender?"))
        // The second gender option is chosen, and the server later stores gender 1 for it.
        steps.findViewById<View>(R.id.steps_gender_second).performClick()
        AppHost.settle { stepsNav.currentDestination?.id == R.id.stepsDateBirthdayFragment && steps.findViewById<View>(R.id.steps_date_field) != null }
        val next = steps.findViewById<CustomButton>(R.id.steps_next)
        assertFalse(next.isEnabled)
        // A date less than five years ago is refused.
        val pickDate = { year: Int, month: Int, day: Int ->
            steps.findViewById<View>(R.id.steps_date_field).performClick()
            (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
                updateDate(year, month, day)
                getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            }
            AppHost.settle(100)
        }
        // The recent date shows the birthday error and keeps Next off. Year 1990, month 4, day 12
        // enables it.
        pickDate(2024, 0, 1)
        assertEquals(steps.getString(R.string.txt_date_of_birthday_question_right),
            steps.findViewById<TextInputLayout>(R.id.steps_date_layout).error?.toString())
        assertFalse(next.isEnabled)
        pickDate(1990, 4, 12)
        assertTrue(next.isEnabled)
        // A refused date picked after a good one takes the good one back.
        pickDate(2024, 0, 1)
        assertFalse(next.isEnabled)
        pickDate(1990, 4, 12)
        next.performClick()

        // complete_register: the height comes next; one out of range is refused.
        AppHost.settle { stepsNav.currentDestination?.id == R.id.stepsHeightFragment && steps.findViewById<View>(R.id.steps_height_metric) != null }
        val height = steps.findViewById<EditText>(R.id.steps_height_metric)
        // 300 is out of range and shows the are-you-sure error. 172 passes and is later stored as
        // the height.
        height.setText("300")
        steps.findViewById<View>(R.id.steps_send).performClick()
        AppHost.settle(100)
        assertEquals(steps.getString(R.string.txt_are_you_sure_height),
            steps.findViewById<TextInputLayout>(R.id.steps_height_metric_layout).error?.toString())
        height.setText("172")
        steps.findViewById<View>(R.id.steps_send).performClick()

        // Then the terms; the account waits for the consent.
        AppHost.settle { stepsNav.currentDestination?.id == R.id.signUpTermsConditionsFragment }
        AppHost.settle(300)
        // Create account stays disabled until the first toggleable node, the consent, is checked.
        // Pressing it then starts VerifyEmailActivity and finishes the steps activity.
        compose.onNodeWithText("Create account").assertIsNotEnabled()
        compose.onAllNodes(isToggleable())[0].performClick()
        compose.onNodeWithText("Create account").performClick()
        AppHost.settle { shadowOf(steps).peekNextStartedActivity() != null }
        assertEquals(VerifyEmailActivity::class.java.name, shadowOf(steps).nextStartedActivity.component?.className)
        assertTrue(steps.isFinishing)

        // The server holds the new member with the steps' answers; the e-mail waits for its check.
        val created = member("elena@example.com")
        assertNotNull(created)
        val data = created!!.getAsJsonObject("registerData")
        assertEquals("Elena", data.get("name").asString)
        assertEquals("Ruiz", data.get("lastName").asString)
        assertEquals(1, data.get("gender").asInt)
        // Month 4 from the picker arrives as 1990-05-12. emailVerified stays false until the link
        // from the e-mail is opened.
        assertTrue(data.get("birthday").asString, data.get("birthday").asString.startsWith("1990-05-12"))
        assertEquals(false, created.get("emailVerified").asBoolean)
        // Each field under its own name; the member logs in with the typed password.
        assertEquals("Calle Mayor 1", data.get("address").asString)
        assertEquals("X1234567L", data.get("nif").asString)
        assertEquals(172, data.get("height").asInt)
        // The stored mobile number ends in a space and the typed digits, after whatever prefix the
        // form held.
        assertTrue(data.get("mobileNumber").asString, data.get("mobileNumber").asString.endsWith(" 600111222"))
        // A raw login POST answers with status 200 as the pair's first element, which shows the
        // typed password was stored.
        assertEquals(200, AppHost.post("/members/login", null, """{"username":"elena@example.com","password":"elena-pass-5"}""").first)
        // The account made in the app may delete itself (the settings' delete screen reads it).
        assertEquals(2, KoinJavaComponent.get<DeleteAccountViewModel>(DeleteAccountViewModel::class.java).currentUser().signupType)
    }

    /** Settings -> Personal information once signed up and in: her steps' answers in Centro Norte's date format and units. */
    @Test
    fun aNewMembersPersonalInformationIsInHerCentersFormatAndUnits() {
        // Running the resend test first leaves Elena verified and signed in before the settings
        // activity is built.
        theEmailIsVerifiedAfterAResend()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val host = settings.supportFragmentManager.findFragmentById(R.id.fragment_navHost_settings) as NavHostFragment
        AppHost.settle(300)
        settings.findViewById<View>(R.id.btn_settings_personal_information).performClick()
        AppHost.settle { host.navController.currentDestination?.id == R.id.personalInformationSettingsFragment }
        val birthDate = settings.findViewById<EditText>(R.id.et_settings_personal_information_date_of_birth)
        AppHost.settle { birthDate.text.isNotEmpty() }
        // The picked date shows as 12/05/1990 and the height as 172.0cm. No step in this flow sets
        // a weight, so the weight shows 0.0kg.
        assertEquals("12/05/1990", birthDate.text.toString())
        assertEquals("172.0cm", settings.findViewById<EditText>(R.id.et_settings_personal_information_height).text.toString())
        assertEquals("0.0kg", settings.findViewById<EditText>(R.id.et_settings_personal_information_weight).text.toString())
    }

    @Test
    fun loggingInBeforeTheEmailIsVerifiedNamesHerOnTheVerifyScreen() {
        aNewMemberSignsUpThroughTheSteps()
        // She signs off (the app forgets her data), then logs in on the start screen with her password.
        KoinJavaComponent.get<LogoutRepository>(LogoutRepository::class.java).clearAllPreferences()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        AppHost.settle { nav.currentDestination?.id == R.id.signUpLoginFragment }
        main.findViewById<EditText>(R.id.et_login_username).setText("elena@example.com")
        main.findViewById<EditText>(R.id.et_login_password).setText("elena-pass-5")
        // The decor view holds several CustomButtons, so the login button is chosen by its text.
        find<CustomButton>(main.window.decorView).first { it.text == main.getString(R.string.btn_txt_login) }.performClick()
        // An unverified member's login leads to the verify screen, which names her by first name
        // and e-mail.
        AppHost.settle { nav.currentDestination?.id == R.id.sign_up_verify_email && main.findViewById<View>(R.id.tv_login_verify_email_resend) != null }
        AppHost.settle(300)
        assertTrue(AppHost.texts(main).toString(), AppHost.texts(main)
            .contains("Thanks for signing up, Elena! We have sent an email to elena@example.com."))
    }

    @Test
    fun aRelaunchBeforeTheEmailIsVerifiedShowsTheVerifyScreen() {
        // Preferences are not cleared here, so a new MainActivity goes straight to the verify
        // screen.
        aNewMemberSignsUpThroughTheSteps()
        // She leaves the app and opens it again: the session the sign-up opened is kept.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        AppHost.settle { nav.currentDestination?.id == R.id.sign_up_verify_email && main.findViewById<View>(R.id.tv_login_verify_email_resend) != null }
        AppHost.settle(300)
        assertTrue(AppHost.texts(main).toString(), AppHost.texts(main)
            .contains("Thanks for signing up, Elena! We have sent an email to elena@example.com."))
        // Back leaves the app, as from the verify screen the sign-up opened.
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun theEmailIsVerifiedAfterAResend() {
        // A member just signed up (the session the sign-up opened is the app's).
        aNewMemberSignsUpThroughTheSteps()
        val verify = Robolectric.buildActivity(VerifyEmailActivity::class.java).setup()
        val activity = verify.get()
        AppHost.settle(300)
        assertTrue(AppHost.texts(activity).toString(), AppHost.texts(activity)
            .contains("Thanks for signing up, Elena! We have sent an email to elena@example.com."))
        activity.findViewById<View>(R.id.tv_login_verify_email_resend).performClick()
        // Sign-up sent one verification mail and the resend sent one more, so the count reaches 2.
        AppHost.settle { member("elena@example.com")!!.get("verificationEmailsSent").asInt == 2 }
        assertEquals(2, member("elena@example.com")!!.get("verificationEmailsSent").asInt)

        // The member opens the link of the e-mail, then comes back to the app.
        val link = SignUpState.mail(server, "elena@example.com").last().get("verifyLink").asString
        val connection = URL("http://127.0.0.1:18080$link").openConnection() as HttpURLConnection
        assertEquals(200, connection.responseCode)
        // The activity is paused and resumed, as when the member comes back. The result screen is
        // then waited for two child managers deep, and singleOrNull makes a second result screen
        // fail the lookup.
        verify.pause().resume()
        fun result() = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<app.dialog.ResultScreenFragment>().singleOrNull()?.view
        AppHost.settle { result() != null }
        // "Perfect!" (white) stands on the bar's level colour, not on the white page.
        val bar = result()!!.findViewById<View>(R.id.toolbar_component)
        val title = AppHost.views(result()!!).first { it is TextView && it.text.toString() == "Perfect!" }
        // The title's visible rectangle must lie inside the bar's, and the bar's colour must not
        // be white, so the white title stands on colour.
        assertTrue(Rect().also { bar.getGlobalVisibleRect(it) }.contains(Rect().also { title.getGlobalVisibleRect(it) }))
        assertNotEquals(Color.WHITE, (bar.background as ColorDrawable).color)
        // Its default button starts the home activity, which is named by string rather than by
        // class.
        result()!!.findViewById<View>(R.id.btn_result_screen_default).performClick()
        AppHost.settle { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("com.zalnerix.home.HomeActivity", shadowOf(activity).nextStartedActivity.component?.className)
    }
}
