/*
 * Rebuilds the weighing history's navigation argument from a Bundle, and refuses to build one
 * without a title.
 */
package args

import android.os.Bundle
import androidx.navigation.NavArgs

/** The weighing history's argument: the title HealthTestActivity passes with nav_to_weiging_history. */
data class WeigingHistoryFragmentArgs(
    val title: String,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WeigingHistoryFragmentArgs {
            bundle.setClassLoader(WeigingHistoryFragmentArgs::class.java.classLoader)
            // A missing key and a stored null both throw, so every instance built here holds a
            // non-null title.
            val title = bundle.getString("title")
                ?: throw IllegalArgumentException("Required argument \"title\" is missing or null.")
            return WeigingHistoryFragmentArgs(title)
        }
    }
}
