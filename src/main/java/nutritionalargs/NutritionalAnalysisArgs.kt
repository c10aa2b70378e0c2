package nutritionalargs

import android.os.Bundle
import androidx.navigation.NavArgs

/** The nutrition-analysis test screen's argument: the title HealthTestActivity passes with its nav_to_ action. */
data class NutritionalAnalysisArgs(
    val title: String,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NutritionalAnalysisArgs {
            bundle.setClassLoader(NutritionalAnalysisArgs::class.java.classLoader)
            val title = bundle.getString("title")
                ?: throw IllegalArgumentException("Required argument \"title\" is missing or null.")
            return NutritionalAnalysisArgs(title)
        }
    }
}
