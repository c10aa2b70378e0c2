/*
 * Holds a lambda from u0.b_2.c with a fixed key and CodeLabel; CodeLabel draws the localized
 * "code" string as text, except when changed masked with 0xb equals 2 and composer.v() is true,
 * where it calls y() instead.
 */
package app.twofactor

import com.Zaltalin.TgApp.R
import g0.l8_2
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer

object TwoFactorComposables {
    @JvmField
    val contentLambda: u0.a_2 = u0.b_2.c(1954419896, CodeLabel, false)

    // Shows the "code" label text
    object CodeLabel : Lambda<Unit>(2), (Composer, Int) -> Unit {
        override operator fun invoke(composer: Composer, changed: Int) {
            if ((changed and 0xb) == 2 && composer.v()) {
                composer.y()
            } else {
                l8_2.b(ax.b_2.R(R.string.txt_code, composer), null, 0L, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, null, null, composer, 0, 0, 65534)
            }
        }
    }
}
