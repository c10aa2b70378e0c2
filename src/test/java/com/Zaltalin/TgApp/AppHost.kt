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
