package ui.font

import bx.r0_2
import com.Zaltalin.TgApp.R
import d2.r_2

/**
 * Each value wraps one font resource; only the resource id differs.
 */
object RobotoFonts {

    val robotoLight: r_2 =
        r_2(ew.k_2.n0(arrayOf(r0_2.c(R.font.roboto_light, null, 0, 14))))

    val robotoRegular: r_2 =
        r_2(
            ew.k_2.n0(arrayOf(r0_2.c(R.font.roboto_regular, null, 0, 14)))
        )

    val robotoMedium: r_2 =
        r_2(ew.k_2.n0(arrayOf(r0_2.c(R.font.roboto_medium, null, 0, 14))))
}
