package parqargs

import android.os.Bundle
import androidx.navigation.NavArgs

/** The PAR-Q test screen's argument: the title HealthTestActivity passes with its nav_to_ action. */
data class ParQFragmentArgs(
    val title: String,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ParQFragmentArgs {
            bundle.setClassLoader(ParQFragmentArgs::class.java.classLoader)
            val title = bundle.getString("title")
                ?: throw IllegalArgumentException("Required argument \"title\" is missing or null.")
            return ParQFragmentArgs(title)
        }
    }
}
