package app.size

import android.view.ViewTreeObserver

import androidx.activity.p

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

class PreDrawListener(
    private val resolver: ViewSizeResolver<*>,
    private val observer: ViewTreeObserver,
    private val continuation: CancellableContinuation<Size>,
) : ViewTreeObserver.OnPreDrawListener {

    private var resumed = false

    override fun onPreDraw(): Boolean {
        val size = p.e(resolver)
        if (size != null) {
            // Removing a listener from an observer that is no longer alive throws, so the view's
            // current observer is used instead.
            if (observer.isAlive) {
                observer.removeOnPreDrawListener(this)
            } else {
                resolver.view.viewTreeObserver.removeOnPreDrawListener(this)
            }

            // Guards against resuming the continuation twice, which would throw.
            if (!resumed) {
                resumed = true
                continuation.resume(size)
            }

            return true
        }

        return true
    }
}
