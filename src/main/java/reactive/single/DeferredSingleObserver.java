/*
 * Relays the end of a source that yields a value, completes empty or fails to a stream observer.
 * onSubscribe stores the upstream handle and gives downstream this object to dispose, and dispose
 * cancels both the inherited state and upstream. The inherited integer state decides whether a
 * terminal event is still forwarded.
 */
package reactive.single;

import disposables.DisposableHandle;
import helpers.DisposableChecks;
import observers.ScalarResultDisposable;
import plugins.ErrorHooks;
import streams.OptionalValueObserver;
import streams.StreamObserver;

public final class DeferredSingleObserver<T> extends ScalarResultDisposable<T> implements OptionalValueObserver<T> {
    public DisposableHandle upstream;

    public DeferredSingleObserver(StreamObserver<? super T> downstream) {
        super(downstream);
    }

    @Override // ScalarResultDisposable
    public final void dispose() {
        super.dispose();
        this.upstream.dispose();
    }

    @Override // OptionalValueObserver
    public final void onSubscribe(DisposableHandle disposable) {
        // When validate returns false, nothing is stored or forwarded.
        if (DisposableChecks.validate(this.upstream, disposable)) {
            this.upstream = disposable;
            this.downstream.onSubscribe(this);
        }
    }

    @Override // OptionalValueObserver
    public final void onSuccess(T value) {
        complete(value);
    }

    // Terminal events are forwarded only while none of the terminal state bits is set.
    @Override // OptionalValueObserver
    public final void onComplete() {
        if ((get() & 54) == 0) {
            // Setting the state to 2 first means a later onComplete or onError sees 2 & 54 = 2,
            // which is nonzero, so that event is not forwarded.
            lazySet(2);
            this.downstream.onComplete();
        }
    }

    @Override // OptionalValueObserver
    public final void onError(Throwable error) {
        if ((get() & 54) != 0) {
            // An error that arrives after a terminal state goes to the global hook instead of
            // downstream.
            ErrorHooks.onUndeliverableError(error);
            return;
        }
        lazySet(2);
        this.downstream.onError(error);
    }
}
