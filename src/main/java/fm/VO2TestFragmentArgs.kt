package fm

import android.os.Bundle
import androidx.navigation.NavArgs

/** The VO2 max test screen's argument: the title HealthTestActivity passes with its nav_to_ action. */
data class VO2TestFragmentArgs(
    val title: String,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VO2TestFragmentArgs {
            bundle.setClassLoader(VO2TestFragmentArgs::class.java.classLoader)
            val title = bundle.getString("title")
                ?: throw IllegalArgumentException("Required argument \"title\" is missing or null.")
            return VO2TestFragmentArgs(title)
        }
    }
}
