package rockportargs

import android.os.Bundle
import androidx.navigation.NavArgs

/** The Rockport test screen's argument: the title HealthTestActivity passes with its nav_to_ action. */
data class RockportTestFragmentArgs(
    val title: String,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RockportTestFragmentArgs {
            bundle.setClassLoader(RockportTestFragmentArgs::class.java.classLoader)
            val title = bundle.getString("title")
                ?: throw IllegalArgumentException("Required argument \"title\" is missing or null.")
            return RockportTestFragmentArgs(title)
        }
    }
}
