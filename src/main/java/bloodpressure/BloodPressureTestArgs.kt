package bloodpressure

import android.os.Bundle
import androidx.navigation.NavArgs

/** The blood pressure test screen's argument: the title HealthTestActivity passes with its nav_to_ action. */
data class BloodPressureTestArgs(
    val title: String,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BloodPressureTestArgs {
            bundle.setClassLoader(BloodPressureTestArgs::class.java.classLoader)
            val title = bundle.getString("title")
                ?: throw IllegalArgumentException("Required argument \"title\" is missing or null.")
            return BloodPressureTestArgs(title)
        }
    }
}
