package request

import android.os.Looper
import android.view.View
import androidx.lifecycle.LifecycleObserver
import coil.request.ViewTargetRequestDelegate
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job

internal class ViewTargetRequestManager(view: View) : View.OnAttachStateChangeListener {

    private var holder: DisposableRequest? = null
    private var jobRef: Job? = null
    private var delegate: ViewTargetRequestDelegate? = null

    /** Set when a reattach has restarted the request, so the next holder may be reused. */
    private var isAttached = false

    /**
     * Synchronized so holder, jobRef and isAttached change together. A holder is reused only on
     * the main thread, right after a reattach.
     */
    @Synchronized
    fun getOrCreateHolder(job: Deferred<ImageResult>): DisposableRequest {
        val holder = this.holder
        if (holder != null &&
            Looper.myLooper() == Looper.getMainLooper() &&
            isAttached
        ) {
            // Reuse `holder` to avoid extra object allocations.
            isAttached = false
            // Clearing isAttached limits reuse to one request per reattach.
            holder.job = job
            return holder
        } else {
            // Cancel the pending job before a new `holder` is created.
            jobRef?.cancel()
            // After this, the next job gets a fresh holder, and the old holder no longer tracks
            // it.
            jobRef = null

            // `job` isn't reused, so create a new `holder`.
            return DisposableRequest(job).also { this.holder = it }
        }
    }

    /**
     * Cancel the request attached to this view, stop observing its lifecycle and forget
     * its delegate.
     */
    fun dispose() {
        // Cancels the job and removes the target, if it observes, and the delegate from the
        // lifecycle. Clearing delegate makes later reattaches do nothing.
        val delegate = this.delegate
        if (delegate != null) {
            delegate.job.cancel()
            val target = delegate.target
            val lifecycle = delegate.lifecycle
            if (target is LifecycleObserver) lifecycle.removeObserver(target)
            lifecycle.removeObserver(delegate)
        }
        this.delegate = null
    }

    override fun onViewAttachedToWindow(v: View) {
        val delegate = this.delegate ?: return
        // The restarted request may then reuse the existing holder.
        isAttached = true
        delegate.imageLoader.enqueue(delegate.request)
    }

    /**
     * The delegate is kept, unlike in dispose, so a later reattach can enqueue the request again.
     */
    override fun onViewDetachedFromWindow(v: View) {
        val delegate = this.delegate
        if (delegate != null) {
            // Cancel the attached request and stop observing its lifecycle.
            delegate.job.cancel()
            val target = delegate.target
            val lifecycle = delegate.lifecycle
            if (target is LifecycleObserver) lifecycle.removeObserver(target)
            lifecycle.removeObserver(delegate)
        }
    }
}
