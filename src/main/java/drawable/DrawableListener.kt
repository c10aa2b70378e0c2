/*
 * Callbacks for a drawable load: placeholder shown, load succeeded, load failed.
 */
package drawable

import android.graphics.drawable.Drawable

interface DrawableListener {
    fun onPlaceholderSet(drawable: Drawable)
    fun onDrawableLoaded(drawable: Drawable)
    fun onDrawableFailed(drawable: Drawable)
}
