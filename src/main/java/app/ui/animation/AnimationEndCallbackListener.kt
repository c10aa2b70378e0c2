/*
 * Animation listener that, when an animation ends, disposes an optional Disposable and then hides
 * the given ViewGroup with GONE; start and repeat do nothing.
 */
package app.ui.animation

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation

class AnimationEndCallbackListener(group: ViewGroup, callback: Disposable?) : Animation.AnimationListener {
    val callback: Disposable? = callback
    val view: View = group

    override fun onAnimationRepeat(animation: Animation?) {}
    override fun onAnimationEnd(animation: Animation?) {
        // A null callback is skipped; the view is hidden either way.
        callback?.dispose()
        view.visibility = View.GONE
    }
    override fun onAnimationStart(animation: Animation?) {}
}
