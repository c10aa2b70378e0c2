package strengthargs

import android.os.Bundle
import androidx.navigation.NavArgs

/** The 1RM strength test screen's argument: the title HealthTestActivity passes with its nav_to_ action. */
data class StrengthTestArgs(
    val title: String,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StrengthTestArgs {
            bundle.setClassLoader(StrengthTestArgs::class.java.classLoader)
            val title = bundle.getString("title")
                ?: throw IllegalArgumentException("Required argument \"title\" is missing or null.")
            return StrengthTestArgs(title)
        }
    }
}
