/*
 * Holds the single navigation argument for the assistant configuration screen and rebuilds it from
 * a Bundle.
 */
package settings.ui.handlers

import android.os.Bundle
import androidx.navigation.NavArgs

data class AssistantConfigFragmentArgs(
    val isSettings: Boolean = false,
) : NavArgs {

    companion object {
        @JvmStatic
        @Suppress("RestrictedApi")
        fun fromBundle(bundle: Bundle): AssistantConfigFragmentArgs {
            // The class loader is set before any read, so the Bundle unparcels its contents with
            // this class's loader.
            bundle.setClassLoader(AssistantConfigFragmentArgs::class.java.classLoader)
            val __isSettings: Boolean
            // Checking the key first means a missing entry yields false, the same as the
            // constructor default, rather than depending on getBoolean's fallback.
            if (bundle.containsKey("isSettings")) {
                __isSettings = bundle.getBoolean("isSettings")
            } else {
                __isSettings = false
            }
            return AssistantConfigFragmentArgs(__isSettings)
        }
    }

    override fun toString(): String {
        val androidxNavigationArgsBuilder = StringBuilder("AssistantConfigFragmentArgs(")
        androidxNavigationArgsBuilder.append("isSettings=")
            .append(isSettings)
            .append(")")
        return androidxNavigationArgsBuilder.toString()
    }
}
