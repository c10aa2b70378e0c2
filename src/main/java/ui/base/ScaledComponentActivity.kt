/*
 * Applies the same locale wrapping and fixed font scale as ScaledAppCompatActivity, for activities
 * built on ComponentActivity.
 */
package ui.base

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import androidx.activity.ComponentActivity
import locale.LocaleWrapper

open class ScaledComponentActivity : ComponentActivity() {

    //DEFAULT LOCALE
    final override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase?.let {
            try {
                LocaleWrapper.wrap(it)
            } catch (ex: Exception) {
                it
            }
        })
    }

    //DEFAULT FONT SCALE
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // fontScale is set to 1.0 on the live configuration object, so later sp conversions ignore
        // the system font size.
        resources.configuration?.let {
            it.fontScale = 1.0f
            val metrics: DisplayMetrics = resources.displayMetrics

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // On API 30 and later, display may be null; the metrics then keep their current
                // values.
                display?.let { safeDisplay ->
                    safeDisplay.getRealMetrics(metrics)
                }
            } else {
                @Suppress("DEPRECATION")
                windowManager.defaultDisplay.getMetrics(metrics)
            }
            metrics.scaledDensity = it.fontScale * metrics.density
            baseContext.applicationContext.createConfigurationContext(it)
            // Copying the adjusted metrics into the base context's resources makes its text use
            // the fixed scaled density.
            baseContext.resources.displayMetrics.setTo(metrics)
        }
    }
}
