/*
 * Thin wrappers over ContextCompat that resolve colour resources against a context; @JvmStatic
 * lets Java call them without going through INSTANCE.
 */
package colors

import android.content.Context
import android.content.res.ColorStateList
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** Colour lookups from resources. */
object ContextColorUtils {

    @JvmStatic
    fun getColor(context: Context, @ColorRes res: Int): Int = ContextCompat.getColor(context, res)

    @JvmStatic
    fun getColorStateList(context: Context, @ColorRes res: Int): ColorStateList? =
        ContextCompat.getColorStateList(context, res)
}
