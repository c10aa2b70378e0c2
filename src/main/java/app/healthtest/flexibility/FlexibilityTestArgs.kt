package app.healthtest.flexibility

import android.os.Bundle
import androidx.navigation.NavArgs

/** The flexibility test screen's argument: the title HealthTestActivity passes with its nav_to_ action. */
data class FlexibilityTestArgs(
    val title: String,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FlexibilityTestArgs {
            bundle.setClassLoader(FlexibilityTestArgs::class.java.classLoader)
            val title = bundle.getString("title")
                ?: throw IllegalArgumentException("Required argument \"title\" is missing or null.")
            return FlexibilityTestArgs(title)
        }
    }
}
