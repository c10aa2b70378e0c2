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

    fun startServer(): StubServer = StubServer().start(PORT)

    /** Logs the member in through the app's LoginRepository and keeps their first account. */
    fun logIn(email: String, password: String) {
        val login = KoinJavaComponent.get<LoginRepository>(LoginRepository::class.java)
        val accounts = runBlocking { login.login(email, password) }
        login.saveAccount((accounts as Result.Success).data.first())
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
