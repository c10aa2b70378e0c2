package app.healthtest.measurements

import android.os.Bundle
import androidx.navigation.NavArgs

/** The measurements screen's argument: the title HealthTestActivity passes with its nav_to_ action. */
data class MeasurementsArgs(
    val title: String,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MeasurementsArgs {
            bundle.setClassLoader(MeasurementsArgs::class.java.classLoader)
            val title = bundle.getString("title")
                ?: throw IllegalArgumentException("Required argument \"title\" is missing or null.")
            return MeasurementsArgs(title)
        }
    }
}
