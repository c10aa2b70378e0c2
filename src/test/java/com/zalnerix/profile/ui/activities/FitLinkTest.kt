package com.zalnerix.profile.ui.activities

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.job.JobScheduler
import android.content.Intent
import android.view.View
import android.widget.Button
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.DisplayContextShadow
import com.Zaltalin.TgApp.R
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.zbn
import com.google.firebase.FirebaseApp
import com.zalnerix.home.HomeActivity
import com.zalnerix.profile.ui.fragments.AppFitFragment
import com.zalnerix.settings.ui.SettingsActivity
import googlefit.GoogleFitOptions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/**
 * Linking the fitness account (AppFitSyncActivity with AppFitFragment: the activity permission,
 * then the Google sign-in for the fitness scopes), home starting the fitness-data sync once it is
 * linked, and unlinking it from the settings hub.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DisplayContextShadow::class])
class FitLinkTest {

    private lateinit var server: StubServer
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        server = AppHost.startAndLogIn("ana@example.com", "ana-pass-1")
        AppHost.loadSettings()
    }

    @After
    fun tearDown() {
        // The sign-in library keeps its account for the whole process: leave none behind.
        zbn.zbc(app).zbd()
        AppHost.stop(server)
    }

    /** The member's Google account with the fitness scopes granted, kept as the library keeps a signed-in one. */
    private fun keepAccount() = zbn.zbc(app).zbe(
        GoogleSignInOptions.DEFAULT_SIGN_IN,
        GoogleSignInAccount.zaa("g-101", null, "ana@example.com", "Ana", null, null, null, Long.MAX_VALUE / 1000, "g-101", GoogleFitOptions.fitnessOptions.impliedScopes!!.toSet())
    )

    private fun linked() = GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(app), GoogleFitOptions.fitnessOptions)

    /**
     * Google Play services' part, which this host lacks: its sign-in screen answers the request
     * the app started; on [ok] the member's account with the asked scopes is kept, as the
     * library's sign-in activity keeps Play services' answer.
     */
    private fun answerSignIn(activity: Activity, ok: Boolean) {
        val request = shadowOf(activity).nextStartedActivityForResult
        if (ok) keepAccount()
        shadowOf(activity).receiveResult(request.intent, if (ok) Activity.RESULT_OK else Activity.RESULT_CANCELED, Intent())
        AppHost.settle(200)
    }

    private fun openLinkScreen(): Pair<Activity, AppFitFragment> {
        val activity = Robolectric.buildActivity(AppFitSyncActivity::class.java).setup().get()
        AppHost.settle { activity.supportFragmentManager.findFragmentById(R.id.dialog_app_fit_sync)?.view != null }
        return activity to activity.supportFragmentManager.findFragmentById(R.id.dialog_app_fit_sync) as AppFitFragment
    }

    @Test
    fun linkingAsksThePermissionThenTheAccountAndHomeStartsTheSync() {
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION, Manifest.permission.POST_NOTIFICATIONS)
        val (activity, _) = openLinkScreen()
        assertTrue(AppHost.texts(activity).containsAll(listOf("Health apps", "Sync your activity with Google Fit")))

        activity.findViewById<Button>(R.id.btn_app_fit_allow).performClick()
        AppHost.settle(200)
        answerSignIn(activity, ok = true)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("IS_GOOGLE_FIT_SYNC", false))
        assertTrue(linked())

        // Home, at its next start, starts the background sync of the linked account.
        FirebaseApp.initializeApp(app)
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        val jobs = app.getSystemService(JobScheduler::class.java).allPendingJobs
        assertEquals("com.zalnerix.health.services.SyncDataFitService", jobs.single { it.id == 28282828 }.service.className)
    }

    @Test
    fun linkingStillWorksOnceTheScreenIsRecreated() {
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION, Manifest.permission.POST_NOTIFICATIONS)
        val activity = Robolectric.buildActivity(AppFitSyncActivity::class.java).setup().recreate().get()
        AppHost.settle { activity.findViewById<View>(R.id.btn_app_fit_allow) != null }
        activity.findViewById<Button>(R.id.btn_app_fit_allow).performClick()
        AppHost.settle(200)
        answerSignIn(activity, ok = true)
        assertTrue(linked())
    }

    @Test
    fun aRefusedPermissionOrACancelledSignInLinksNothing() {
        val (activity, fragment) = openLinkScreen()
        // The member refuses the activity permission: the screen explains where to allow it.
        activity.findViewById<Button>(R.id.btn_app_fit_allow).performClick()
        AppHost.settle(200)
        val asked = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(-1))
        shadowOf(activity).nextStartedActivityForResult // the system's permission prompt, answered above
        AppHost.settle { fragment.childFragmentManager.fragments.isNotEmpty() }
        val dialog = fragment.childFragmentManager.fragments.single() as DialogFragment
        assertTrue(AppHost.views(dialog.requireView()).any { it is android.widget.TextView && it.text == activity.getString(R.string.txt_denied_permission_fit) })
        assertNull(shadowOf(activity).nextStartedActivityForResult)

        // Allowed, but the sign-in is cancelled: an error, the screen stays and nothing is linked.
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
        activity.findViewById<Button>(R.id.btn_app_fit_allow).performClick()
        AppHost.settle(200)
        answerSignIn(activity, ok = false)
        assertEquals(activity.getString(R.string.txt_generic_error_message), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        assertFalse(linked())
    }

    @Test
    fun theSettingsHubUnlinksTheAccount() {
        keepAccount()
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        AppHost.settle(300)
        val row = activity.findViewById<View>(R.id.btn_settings_unlink_google_fit)
        assertEquals(View.VISIBLE, row.visibility)
        row.performClick()
        AppHost.settle(200)
        assertEquals(View.GONE, row.visibility)
        assertEquals(activity.getString(R.string.txt_unlink_google_fit_success), ShadowToast.getTextOfLatestToast())
        assertFalse(linked())
    }
}
