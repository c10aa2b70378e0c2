/*
 * Animation listener that sets the given LinearLayout to GONE when the animation ends, so it stops
 * taking layout space; start and repeat do nothing.
 */
package app.ui.animation

import android.view.View
import android.view.animation.Animation
import android.widget.LinearLayout

class HideViewListener(layout: LinearLayout) : Animation.AnimationListener {
    val view: View = layout

    override fun onAnimationRepeat(animation: Animation?) {}
    override fun onAnimationEnd(animation: Animation?) {
        view.visibility = View.GONE
    }
    override fun onAnimationStart(animation: Animation?) {}
}
