package app.size

import android.view.ViewTreeObserver

class ViewTreeObserverCleanup(
    private val resolver: ViewSizeResolver<*>,
    private val observer: ViewTreeObserver,
    private val listener: PreDrawListener,
) : (Throwable?) -> Unit {

    /**
     * Runs on cancellation and falls back to the view's current observer when the captured one is
     * dead.
     */
    override fun invoke(e: Throwable?) {
        if (observer.isAlive) {
            observer.removeOnPreDrawListener(listener)
        } else {
            resolver.view.viewTreeObserver.removeOnPreDrawListener(listener)
        }
    }
}
