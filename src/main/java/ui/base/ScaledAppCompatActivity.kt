/*
 * Base activity that attaches a locale-wrapped context and then, once created, keeps text from
 * following the system font-size setting. attachBaseContext runs before onCreate and is final, so
 * every subclass gets the wrapping, and onCreate then rewrites the display metrics.
 */
package ui.base

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import androidx.appcompat.app.AppCompatActivity
import locale.LocaleWrapper

open class ScaledAppCompatActivity : AppCompatActivity() {

    //DEFAULT LOCALE
    final override fun attachBaseContext(newBase: Context?) {
        // If wrapping throws, the unwrapped context is used; a null context passes through as
        // null.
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
        val configuration: Configuration? = resources.configuration
        configuration?.let {
            it.fontScale = 1.0f
            val metrics: DisplayMetrics = resources.displayMetrics
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                display?.let { safeDisplay ->
                    safeDisplay.getRealMetrics(metrics)
                }
            } else {
                @Suppress("DEPRECATION")
                windowManager.defaultDisplay.getMetrics(metrics)
            }
            // With fontScale at 1.0, scaledDensity equals density: at a density of 2.75, 14sp
            // draws as 38.5px, the same as 14dp.
            metrics.scaledDensity = it.fontScale * metrics.density
            baseContext.applicationContext.createConfigurationContext(it)
            baseContext.resources.displayMetrics.setTo(metrics)
        }
    }
}
