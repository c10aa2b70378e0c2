/*
 * Holds the Cooper test screen's one navigation argument and reads it from a Bundle. A missing or
 * null title fails with IllegalArgumentException instead of producing an args object.
 */
package cooper

import android.os.Bundle
import androidx.navigation.NavArgs

/** The Cooper test screen's argument: the title HealthTestActivity passes with nav_to_cooper_test. */
data class CooperTestArgs(
    val title: String,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CooperTestArgs {
            // Sets the class loader before any value is read from the bundle.
            bundle.setClassLoader(CooperTestArgs::class.java.classLoader)
            if (!bundle.containsKey("title")) {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            // The key can be present with a null value. That case gets its own error, separate
            // from a missing key.
            val title = bundle.getString("title")
                ?: throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
            return CooperTestArgs(title)
        }
    }
}
