package login

import androidx.compose.runtime.CompositionLocal
import org.koin.compose.LocalKoinApplication
import org.koin.compose.LocalKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext

/**
 * koin-compose reads the Koin of its screens from two composition locals whose defaults are
 * computed once per JVM (a lazy value): after a test stops Koin and the next test's Application
 * starts a new one, Compose screens would still ask the closed one. Call this in @Before of a test
 * that shows Compose screens using koinViewModel()/koinInject(): the defaults follow the Koin now running.
 */
@OptIn(KoinInternalApi::class)
object KoinComposeReset {

    fun reset() {
        reset(LocalKoinApplication) { GlobalContext.get() }
        reset(LocalKoinScope) { GlobalContext.get().scopeRegistry.rootScope }
    }

    private fun reset(local: CompositionLocal<*>, value: () -> Any) {
        val holderField = CompositionLocal::class.java.getDeclaredField("defaultValueHolder")
        holderField.isAccessible = true
        val holder = holderField.get(local)
        val lazyField = holder.javaClass.getDeclaredField("current\$delegate")
        lazyField.isAccessible = true
        lazyField.set(holder, lazy(value))
    }
}
