package microfitargs

import android.os.Bundle
import androidx.navigation.NavArgs

/** The Microfit test screen's argument: the title HealthTestActivity passes with its nav_to_ action. */
data class MicrofitArgs(
    val title: String,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MicrofitArgs {
            bundle.setClassLoader(MicrofitArgs::class.java.classLoader)
            val title = bundle.getString("title")
                ?: throw IllegalArgumentException("Required argument \"title\" is missing or null.")
            return MicrofitArgs(title)
        }
    }
}
