/*
 * Drives the app's home start, push handling, notification history, access QR and logout through
 * the app's own Koin graph, against one stub server shared by the whole class. Tests that need a
 * session log in through LoginRepository first. They then call repositories and view models taken
 * from Koin, or hand intents straight to FirebaseControlMessagingService. Results are checked
 * against the stub server's records, the shadowed NotificationManager and the broadcasts the
 * application sent. wire marks the device online before each test, and tearDown stops Koin after
 * it, so no Koin context carries over from one test to the next.
 */
package com.zalnerix.home

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.navigation.NavArgsLazy
import model.NotificationHistoryViewModel
import org.robolectric.shadows.ShadowNetworkCapabilities
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import app.customapp.CustomAppRepository
import app.home.HomeViewModel
import app.notifications.viewmodel.NotificationsViewModel
import app.repository.LoginRepository
import app.repository.RegisterTokenRepository
import app.repository.SettingsRepository
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.FirebaseControlMessagingService
import com.google.gson.Gson
import com.zalnerix.common.entities.api.CenterPermissionDataSettings
import com.zalnerix.common.entities.api.CenterSettingAndPermissionDataSettings
import com.zalnerix.common.entities.api.SettingsData
import com.zalnerix.common.entities.api.notifications.PushNotification
import com.zalnerix.notifications.activity.NotificationHistoryActivity
import data.Result
import api.ChatApi
import api.account.LogoutApi
import app.chat2.ChatAuthRepository
import app.preferences.AppPreferences
import app.repository.LogoutRepository
import preferences.AdsPreferences
import preferences.BasculeConfigPreferences
import preferences.DeviceTokenPreference
import preferences.FaceRecognitionPreferences
import preferences.InductionAssistantPreferences
import preferences.InfoMessagePreferences
import preferences.TokenListPreferences
import api.qr.QrAuthService
import api.qr.QrDynamicService
import app.repository.qr.HttpQrAuthDynamicRepository
import app.repository.qr.QrAccessControlRepository
import com.zalnerix.common.entities.api.qr.QrAuthAccess
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import preferences.CenterPreferences
import preferences.ChatPreferences
import preferences.LoginPreferences
import preferences.SettingsPreferences
import preferences.WorkoutPreferences
import stubserver.Home
import stubserver.StubServer

/**
 * Home start, push messages and the notification history, against the stub server, as the app
 * wires them (its own Koin modules).
 */
@RunWith(RobolectricTestRunner::class)
class HomeStartTest {

    companion object {
        /**
         * One server for every test in the class: tokens registered or pushes marked read by one
         * test stay visible to the tests that run after it.
         */
        private lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = AppHost.startServer()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    private val app: Application get() = ApplicationProvider.getApplicationContext()

    @Before
    fun wire() {
        // The device is online: CacheInterceptor sends GETs to the network only then.
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Only the INTERNET capability is added, and it is attached to the active network, which
        // is the one ConnectivityManager reports when the app asks whether it is online.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * Looks the type up in Koin's global context by its class. This only works while Koin is
     * started, so it is used within a test and never after tearDown.
     */
    private inline fun <reified T : Any> koin(): T = get(T::class.java)

    private fun logIn(email: String, password: String) {
        val loginRepository = koin<LoginRepository>()
        val accounts = runBlocking { loginRepository.login(email, password) }
        // The cast and first() make a failed or empty login throw here. The test then stops before
        // any call that needs the saved account.
        loginRepository.saveAccount((accounts as Result.Success).data.first())
    }

    private fun homeViewModel(): HomeViewModel = koin()

    @Test
    fun homeStartRegistersThePushToken() {
        logIn("ana@example.com", "ana-pass-1")
        homeViewModel().registerPushNotification("device-token-ana")
        // The test waits for the token to reach the server, then compares the whole list. A second
        // or duplicate token registered for ana would fail the equality.
        AppHost.settle { "device-token-ana" in Home.deviceTokens(server, "ana@example.com") }
        assertEquals(listOf("device-token-ana"), Home.deviceTokens(server, "ana@example.com"))
    }

    @Test
    fun anEmptyTokenIsRefused() {
        logIn("ben@example.com", "ben-pass-2")
        // An empty token must come back as a Failure, and ben's list on the server must stay
        // empty, so nothing was sent.
        val result = runBlocking { koin<RegisterTokenRepository>().registerToken("") }
        assertTrue(result is Result.Failure)
        assertTrue(Home.deviceTokens(server, "ben@example.com").isEmpty())
    }

    @Test
    fun tabsFollowTheCenterBrandingAndPermissions() {
        logIn("ana@example.com", "ana-pass-1")
        // Loads the center branding from the server first, since the colour checked below comes
        // from it.
        assertTrue(runBlocking { koin<CustomAppRepository>().updateCustomAppData() })
        // Turning on the chat permission is what adds the fourth tab, "tabChat", after the diary,
        // center and profile tabs.
        koin<SettingsRepository>().setSettingsData(
            SettingsData(
                centerSettingAndPermission = CenterSettingAndPermissionDataSettings(
                    centerPermission = CenterPermissionDataSettings(isActiveChat = true)
                )
            )
        )
        val viewModel = homeViewModel()
        viewModel.processHomeData()
        AppHost.settle { viewModel.uiState.value.tabs.isNotEmpty() }
        val tabs = viewModel.uiState.value.tabs
        assertEquals(listOf("tabDiary", "tabCenter", "tabProfile", "tabChat"), tabs.map { it.route.routePattern })
        assertEquals(listOf("Today", "My center", "Me", "Chat"), tabs.map { it.title })
        // The literal is a Long because it is larger than Int.MAX_VALUE. toInt gives the same
        // signed ARGB Int that toArgb returns.
        assertEquals(0xFF1E6FD9.toInt(), viewModel.colorsApp.getColors().toArgb())
    }

    private fun push(data: Map<String, String>, title: String, body: String): Intent {
        val extras = Bundle()
        data.forEach { (k, v) -> extras.putString(k, v) }
        // The title and body go under the gcm.n keys, next to the data keys, in an intent with the
        // RECEIVE action, so the service handles it as a push with a notification part.
        extras.putString("gcm.n.e", "1")
        extras.putString("gcm.n.title", title)
        extras.putString("gcm.n.body", body)
        return Intent("com.google.android.c2dm.intent.RECEIVE").putExtras(extras)
    }

    private fun deliver(intent: Intent) {
        // Builds and creates the service through Robolectric, then passes the intent to
        // handleIntent directly. No real messaging delivery is involved.
        Robolectric.buildService(FirebaseControlMessagingService::class.java).create().get().handleIntent(intent)
    }

    private fun notifications() =
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    @Test
    fun anAccountPushBecomesANotificationAndTellsHome() {
        logIn("ana@example.com", "ana-pass-1")
        deliver(push(mapOf("type" to "1", "idPush" to "77"), "Session", "Your session was closed."))
        assertEquals(1, notifications().size)
        // Takes the last broadcast with this action, so an earlier one with the same action cannot
        // satisfy the check.
        val broadcast = shadowOf(app).broadcastIntents.last { it.action == "com.Zaltalin.TgApp.THERE_IS_A_NOTIFICATION" }
        assertTrue(broadcast.getBooleanExtra("THERE_NOTIFICATIONS", false))
    }

    @Test
    fun aPushWithAnUnreadableIdShowsNothing() {
        // With idPush "seven", which is not a number, no notification may be posted. No login is
        // needed for this case.
        deliver(push(mapOf("type" to "4", "idPush" to "seven"), "Account", "Cancelled."))
        assertTrue(notifications().isEmpty())
    }

    @Test
    fun aChatPushForTheOpenConversationOnlyBroadcasts() {
        logIn("ana@example.com", "ana-pass-1")
        val chat = koin<ChatPreferences>()
        // App in the foreground, current screen 2 and conversation "conv-1" open. A push whose
        // identityOrigin matches "conv-1" is only broadcast, while one for "conv-2" becomes a
        // notification.
        chat.preferences.edit().putBoolean(chat.appInBackgroundKey, false)
            .putInt(chat.currentScreenKey, 2).putString(chat.openConversationKey, "conv-1").apply()
        deliver(push(mapOf("type" to "2", "identitySender" to "coach", "identityOrigin" to "conv-1"), "Coach", "See you at 6"))
        assertTrue(notifications().isEmpty())
        assertTrue(shadowOf(app).broadcastIntents.any { it.action == "com.Zaltalin.TgApp.NEW_MESSAGE" })

        deliver(push(mapOf("type" to "2", "identitySender" to "coach", "identityOrigin" to "conv-2"), "Coach", "Other chat"))
        // The count goes from 0 to 1, so only the "conv-2" push posted a notification.
        assertEquals(1, notifications().size)
    }

    @Test
    fun aMachineExerciseGoesToTheRunningWorkoutOrBecomesANotification() {
        // Logged out: the member is told with a notification.
        deliver(push(mapOf("type" to "3", "idPush" to "40", "origin" to "2", "idExercise" to "12"), "Leg press", "Your exercise is ready."))
        // The first exercise push, sent with no account logged in, posts one notification.
        assertEquals(1, notifications().size)

        // Logged in with a workout running: the exercise goes to it, with no notification.
        logIn("ana@example.com", "ana-pass-1")
        val workout = koin<WorkoutPreferences>()
        // Active workout 7 with an exercise in progress. The count stays at 1 below, which shows
        // the second push posted nothing.
        workout.preferences.edit().putInt(workout.activeWorkoutKey, 7).putBoolean(workout.exerciseInProgressKey, true).apply()
        deliver(push(mapOf("type" to "3", "idPush" to "41", "origin" to "2", "idExercise" to "13"), "Rower", "Next exercise."))
        assertEquals(1, notifications().size)
        val sent = shadowOf(app).broadcastIntents.last { it.action == "com.Zaltalin.TgApp.NEW_EXERCISE_MACHINE_INTEGRATION_EXERCISE" }
        assertEquals(2, sent.getIntExtra("origin", -1))
        // The push carried "13" as a string. The broadcast holds it as a serializable Int, which
        // assertEquals compares as an Integer.
        assertEquals(13, sent.getSerializableExtra("idExercise"))
    }

    @Test
    fun notificationHistoryListsAndMarksOneAsRead() {
        logIn("ana@example.com", "ana-pass-1")
        // What NotificationHistoryActivity reads from the intent the notification opens.
        val opened = Intent(app, NotificationHistoryActivity::class.java).putExtra("idPush", 501).putExtra("message", "Spinning moves")
        // Builds the args from the intent's extras the same way the screen reads them, so a
        // changed extra key breaks these two asserts.
        val args = NavArgsLazy(NotificationHistoryViewModel::class) { opened.extras!! }.value
        assertEquals(501, args.idPush)
        assertEquals("Spinning moves", args.message)

        val viewModel = koin<NotificationsViewModel>()
        viewModel.refresh(true)
        AppHost.settle { !viewModel.uiState.value.isLoading }
        val items = viewModel.uiState.value.items
        // Ana's history holds four items on the stub server, and the unread push turns the popup
        // on.
        assertEquals(4, items.size)
        assertTrue(viewModel.showPushPopup.value)

        viewModel.loadNotification(501)
        // Loading 501 marks every PushNotification in the list as read and hides the popup.
        AppHost.settle { viewModel.uiState.value.items.filterIsInstance<PushNotification>().all { it.read } }
        assertFalse(viewModel.showPushPopup.value)

        // 999 matches no push on the server, and loading it must end in the error state.
        viewModel.loadNotification(999)
        AppHost.settle { viewModel.uiState.value.isError }
        assertTrue(viewModel.uiState.value.isError)
    }

    @Test
    fun theAccessQrIsIssuedAndPassesAccessControl() {
        // Both repositories are built by hand around services taken from Koin, so the test does
        // not depend on how they are bound.
        val dynamic = HttpQrAuthDynamicRepository(app, koin<QrDynamicService>())
        val access = QrAccessControlRepository(app, koin<QrAuthService>())
        // Without a session there is no QR, and the access control refuses.
        assertTrue(runBlocking { dynamic.getQrDynamic() } is Result.Failure)

        logIn("carla@example.com", "carla-pass-3")
        val noQrYet = runBlocking { access.sendQRAccessControl(QrAuthAccess()) }
        // A session with no QR issued yet is answered with 403, and the response still arrives as
        // a Success.
        assertEquals(403, (noQrYet as Result.Success).data.code())

        val first = (runBlocking { dynamic.getQrDynamic() } as Result.Success).data
        val second = (runBlocking { dynamic.getQrDynamic() } as Result.Success).data
        // Each request issues a new code, drawn as a QR image (PNG).
        assertTrue(String(java.util.Base64.getDecoder().decode(first), 1, 3, Charsets.US_ASCII) == "PNG" && first != second)
        val passed = runBlocking { access.sendQRAccessControl(QrAuthAccess()) }
        assertEquals(200, (passed as Result.Success).data.code())
    }

    @Test
    fun logOutEndsTheSessionAndClearsTheDevice() {
        logIn("ana@example.com", "ana-pass-1")
        val login = koin<LoginPreferences>()
        // The LoginPreferences instance comes from Koin, so the getToken check below reads the
        // same preferences that the login wrote. The other stores are new objects over the same
        // application.
        val logout = LogoutRepository(
            app, koin<LogoutApi>(), login, CenterPreferences(app),
            AppPreferences(
                login, CenterPreferences(app), SettingsPreferences(app), InfoMessagePreferences(app),
                AdsPreferences(app), DeviceTokenPreference(app), BasculeConfigPreferences(app),
                TokenListPreferences(app), InductionAssistantPreferences(app), FaceRecognitionPreferences(app),
                WorkoutPreferences(app)
            ),
            DeviceTokenPreference(app), ChatAuthRepository(app, koin<ChatApi>())
        )
        assertTrue(runBlocking { logout.logout() } is Result.Success)
        // The server no longer knows the session the app still holds.
        assertFalse(runBlocking { koin<CustomAppRepository>().updateCustomAppData() })
        // Clearing runs only after the server check, because updateCustomAppData needs the old
        // token still stored to prove that the session was ended.
        logout.clearAllPreferences()
        assertEquals("", login.getToken())
    }
}
