package tracingargs

import android.os.Bundle
import androidx.navigation.NavArgs

/** The follow-up (tracing) test screen's argument: the title HealthTestActivity passes with its nav_to_ action. */
data class TracingTestArgs(
    val title: String,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TracingTestArgs {
            bundle.setClassLoader(TracingTestArgs::class.java.classLoader)
            val title = bundle.getString("title")
                ?: throw IllegalArgumentException("Required argument \"title\" is missing or null.")
            return TracingTestArgs(title)
        }
    }
}
