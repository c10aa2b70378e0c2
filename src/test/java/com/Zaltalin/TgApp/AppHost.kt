package com.Zaltalin.TgApp

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer
import androidx.compose.runtime.CompositionLocal
import org.koin.compose.LocalKoinApplication
import org.koin.compose.LocalKoinScope
import org.koin.core.context.GlobalContext
import org.koin.core.annotation.KoinInternalApi
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import app.repository.LoginRepository
import data.Result
import kotlinx.coroutines.runBlocking
import org.koin.java.KoinJavaComponent
import java.util.concurrent.TimeUnit
import java.net.HttpURLConnection
import java.net.URL
import app.repository.SettingsRepository
import org.koin.core.context.stopKoin
import kotlin.reflect.KProperty0
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Robolectric
import preferences.LoginPreferences
import androidx.test.core.app.ActivityScenario

/** What the tests and the start command share: the stub server and waiting for the app to settle. */
object AppHost {

    /** The port the app's url_base_* settings name. */
    const val PORT = 18080

    init {
        // Koin's Compose defaults (koin-compose 1.1) are read once per JVM, but each test's
        // Application starts a new Koin: have them read the current one.
        readAfresh(LocalKoinApplication) { GlobalContext.get() }
        @OptIn(KoinInternalApi::class)
        readAfresh(LocalKoinScope) { GlobalContext.get().scopeRegistry.rootScope }
    }

    private fun <T> readAfresh(local: CompositionLocal<T>, current: () -> T) {
        val holder = CompositionLocal::class.java.getDeclaredField("defaultValueHolder")
            .apply { isAccessible = true }.get(local)
        holder.javaClass.getDeclaredField("current\$delegate").apply { isAccessible = true }
            .set(holder, object : Lazy<T> {
                override val value get() = current()
                override fun isInitialized() = true
            })
    }

    /** FileProvider keeps each authority's folders for the process; each test has its own. */
    fun forgetFileProviderFolders() =
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

    /** The booking hub's connection is one for the process: an earlier test's holds its server and token. */
    fun forgetBookingHub() {
        app.signalr.SignalRConnection.instance?.stop()
        app.signalr.SignalRConnection.instance = null
    }

    fun startServer(): StubServer = StubServer().start(PORT)

    /** Logs the member in through the app's LoginRepository and keeps their first account. */
    fun logIn(email: String, password: String) {
        val login = KoinJavaComponent.get<LoginRepository>(LoginRepository::class.java)
        val accounts = runBlocking { login.login(email, password) }
        login.saveAccount((accounts as Result.Success).data.first())
    }

    /** The usual start of a test: the stub server, the device online and [email] logged in. */
    fun startAndLogIn(email: String, password: String): StubServer =
        startServer().also { online(); logIn(email, password) }

    /** The usual end of a test: the server stops and the test's Koin with it. */
    fun stop(server: StubServer) {
        server.stop()
        stopKoin()
    }

    /** The same end for a test whose server may not have started. */
    fun stop(server: KProperty0<StubServer>) {
        runCatching { server.get() }.getOrNull()?.stop()
        stopKoin()
    }

    /** Loads the member's settings through the app's SettingsRepository, as the app does after its login. */
    fun loadSettings() {
        runBlocking { KoinJavaComponent.get<SettingsRepository>(SettingsRepository::class.java).loadSettings() }
    }

    /** POSTs [body] to the stub server's [path] (with [bearer] when given): the status and the answer. */
    fun post(path: String, bearer: String?, body: String = "{}"): Pair<Int, String> {
        val connection = URL("http://127.0.0.1:$PORT$path").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        bearer?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
        connection.doOutput = true
        connection.outputStream.use { it.write(body.toByteArray()) }
        val status = connection.responseCode
        val stream = if (status < 400) connection.inputStream else connection.errorStream
        return status to (stream?.bufferedReader()?.readText() ?: "")
    }

    /** The session token the stub server's login gives the member. */
    fun loginToken(email: String, password: String): String =
        Regex("\"token\":\"([^\"]+)\"").find(post("/members/login", null, """{"username":"$email","password":"$password"}""").second)!!.groupValues[1]

    /** Keeps the member's session [token] and id as the app's login does. */
    fun keepToken(token: String, userId: Int) {
        val prefs = LoginPreferences(ApplicationProvider.getApplicationContext())
        prefs.sharedPreferences.edit().putString(prefs.tokenKey, token).putInt(prefs.userIdKey, userId).commit()
    }

    /**
     * Waits until the Compose screen shows [text] (printing the tree if it doesn't); with
     * [runClock], the host's clock runs while waiting (sheets open on its next frames).
     */
    fun waitForText(compose: ComposeTestRule, text: String, runClock: Boolean = false) = try {
        compose.waitUntil(15_000) {
            if (runClock) ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
        }
    } catch (e: Throwable) {
        println("SCREEN: " + compose.onRoot(useUnmergedTree = true).printToString())
        throw e
    }

    /** The device is online (the app's cache interceptor answers from cache only when it isn't). */
    fun online() {
        val connectivity = ApplicationProvider.getApplicationContext<Context>()
            .getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /** Runs the main looper until [done] holds (server answers arrive on other threads). */
    fun settle(timeoutMs: Long = 10_000, done: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + timeoutMs
        do {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }

    /** The login graph (nav_graph_login) in a plain activity, entered at [start] as its NavHostFragment would. */
    fun openLoginGraph(start: Int, settleMs: Long): NavHostFragment {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        val activity = controller.get()
        activity.setTheme(R.style.Theme_MyApp)
        controller.setup()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val graph = host.navController.navInflater.inflate(R.navigation.nav_graph_login)
        graph.setStartDestination(start)
        host.navController.graph = graph
        settle(settleMs)
        return host
    }

    /** The activity [scenario] runs. */
    fun <A : Activity> activityOf(scenario: ActivityScenario<A>): A {
        var activity: A? = null
        scenario.onActivity { activity = it }
        return activity!!
    }

    /** [root] and every view below it. */
    fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    /** The list row that shows [text]. */
    fun row(activity: Activity, text: String): View {
        var v: View = views(activity.window.decorView).first { it is TextView && it.text.toString() == text && it.isShown }
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }

    /** Every text the activity's window shows, in view order. */
    fun texts(activity: Activity): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }
}
