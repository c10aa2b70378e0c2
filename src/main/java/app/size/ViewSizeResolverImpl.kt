package app.size

import android.view.View

import androidx.activity.p

import kotlinx.coroutines.suspendCancellableCoroutine

public class ViewSizeResolverImpl<T : View>(
    override val view: T,
    override val subtractPadding: Boolean,
) : ViewSizeResolver<T> {

    override suspend fun size(): Size {
        // Return at once if the view's size is already known.
        p.e(this)?.let { return it }

        // Otherwise wait for the next pre-draw pass.
        return suspendCancellableCoroutine { continuation ->
            val viewTreeObserver = view.viewTreeObserver
            val preDrawListener = PreDrawListener(this, viewTreeObserver, continuation)
            viewTreeObserver.addOnPreDrawListener(preDrawListener)
            continuation.invokeOnCancellation(
                ViewTreeObserverCleanup(this, viewTreeObserver, preDrawListener)
            )
        }
    }

    /**
     * Equality and hash use only view and subtractPadding, so two resolvers for the same view with
     * the same padding flag compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ViewSizeResolverImpl<*> &&
            view == other.view &&
            subtractPadding == other.subtractPadding
    }

    override fun hashCode() = 31 * view.hashCode() + subtractPadding.hashCode()
}
