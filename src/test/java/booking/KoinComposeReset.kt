package booking

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext

/**
 * Host adaptation for Compose tests: koin-compose keeps the first Koin it meets as the default of
 * LocalKoinApplication/LocalKoinScope for the whole JVM, while each Robolectric test starts (and
 * the previous one stopped) its own. This points those defaults at the Koin running now.
 */
@OptIn(KoinInternalApi::class)
object KoinComposeReset {

    fun reset() {
        val holderClass = Class.forName("org.koin.compose.KoinApplicationKt")
        for (name in listOf("LocalKoinApplication", "LocalKoinScope")) {
            val local = holderClass.getDeclaredField(name).apply { isAccessible = true }.get(null)
            var type: Class<*>? = local.javaClass
            var holderField: java.lang.reflect.Field? = null
            while (type != null && holderField == null) {
                holderField = type.declaredFields.firstOrNull { it.name == "defaultValueHolder" }
                type = type.superclass
            }
            val holder = holderField!!.apply { isAccessible = true }.get(local)
            val lazyField = holder.javaClass.declaredFields.first { Lazy::class.java.isAssignableFrom(it.type) }
            lazyField.isAccessible = true
            lazyField.set(holder, lazy {
                if (name == "LocalKoinApplication") GlobalContext.get() else GlobalContext.get().scopeRegistry.rootScope
            })
        }
    }
}
