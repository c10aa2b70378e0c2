package app.adapter;

import android.util.Log;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.microsoft.signalr.Action1;
import com.zalnerix.diary.ui.MainDiaryFragment;

// The first commit's imports that only the members left out below use:
/*
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import jd.r0_2;
*/

import app.diary.legacy.MainDiaryViewModel;
import app.diary.legacy.RefreshDiaryCoroutine;
/*
import hub.HubClient;
import hub.HubClientListener;
import livedata.TaskResultConsumer;
*/
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;

/**
 * One instance wraps one captured target. kind picks the branch only in methods that several
 * callbacks share.
 */
// Out of its implements clause: minified library interfaces no file holds or not served as API (ExoPlayer, data transport, Crashlytics, Play services tasks), Curve (in no file) and ViewPager2.g_2 (its page transformer, whose method no case here holds).
public final class ListenerAdapter implements /* Curve, h8.a_2.a_3, aa.n_2.a_2, aa.n_2.b_2, k9.u_2.a_2, ce.a_2.a_3, lb.a_2, */ Action1, /* lb.e_2, */ SwipeRefreshLayout.OnRefreshListener /* , ViewPager2.g_2 */ {

    // Selects which captured callback a shared method runs.
    public final int kind;
    public final Object target;

    // Out: ExoPlayer's metadata listener over its minified internals; the served player calls its own.
    /*
    @Override
    public final void b(Object obj, aa.j_2 metadata) {
        com.google.android.exoplayer2.v_2.b_2 listeners = (com.google.android.exoplayer2.v_2.b_2) obj;
        int i = com.google.android.exoplayer2.j_2.G;
        listeners.H(new com.google.android.exoplayer2.v_2.c_2(metadata));
    }
    */

    public ListenerAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // Action1
    public final void invoke(Object obj) {
        // Kind 4 passes the captured media item and kind 6 the player's A field. Any other kind is
        // a hub command whose message text is not read.
        switch (this.kind) {
            case 4:
                // Out: ExoPlayer's listener set over its minified internals (the player is the served ExoPlayer 2.19, which calls its own).
                /*
                com.google.android.exoplayer2.q_2 mediaItem = (com.google.android.exoplayer2.q_2) this.target;
                com.google.android.exoplayer2.v_2.b_2 listener = (com.google.android.exoplayer2.v_2.b_2) obj;
                int i = com.google.android.exoplayer2.j_2.G;
                listener.C(mediaItem);
                return;
                */
                return;
            case 6:
                // Out: ExoPlayer's listener set over its minified internals (the player is the served ExoPlayer 2.19, which calls its own).
                /*
                com.google.android.exoplayer2.j_2 player = (com.google.android.exoplayer2.j_2) this.target;
                ((com.google.android.exoplayer2.v_2.b_2) obj).u(player.A);
                return;
                */
                return;
            default:
                // Out: hub.HubClient and HubClientListener are in no file (the booking hub is the SignalR stand-in, which calls the app's own handlers).
                /*
                HubClient this$0 = (HubClient) this.target;
                String message = (String) obj;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                HubClientListener hubListener = this$0.listener;
                if (hubListener != null) {
                    hubListener.onHubCommand();
                    return;
                }
                return;
                */
        }
    }

    /**
     * Every kind goes to a TaskResultConsumer.
     */
    // Out: livedata.TaskResultConsumer and Play services' task result (minified ya.a_2) are in no file.
    /*
    @Override
    public final void onSuccess(Object obj) {
        ((TaskResultConsumer) this.target).onResult((ya.a_2) obj);
    }
    */

    // Out: a data-transport database supplier (minified g8.s_2), a library internal not served as API.
    /*
    public final Object a() {
        return ((g8.s_2) this.target).getWritableDatabase();
    }
    */

    /**
     * Passes each entry of scheduler.b.C() with 1 to scheduler.c.b, in order, then returns null.
     */
    // Out: a data-transport scheduler's work (minified f8.l_2, b8.k_2), a library internal not served as API.
    /*
    @Override
    public final Object execute() {
        f8.l_2 scheduler = (f8.l_2) this.target;
        for (b8.k_2 context : scheduler.b.C()) {
            scheduler.c.b(context, 1);
        }
        return null;
    }
    */

    @Override // SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        MainDiaryFragment fragment = (MainDiaryFragment) this.target;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        MainDiaryViewModel diaryViewModel = fragment.getMainDiaryViewModel();
        BuildersKt.launch(ViewModelKt.getViewModelScope(diaryViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshDiaryCoroutine(diaryViewModel, null));
    }

    /**
     * Registration tries origin "clx" first and falls back to "crash". If both return null,
     * nothing is installed and the holder keeps its current b and a.
     */
    // Out: Crashlytics' analytics-connector registration over its minified internals; Crashlytics is a stand-in (stubs/app).
    /*
    @Override
    public final void g(ce.b_2 provider) {
        fd.a_2 holder = (fd.a_2) this.target;
        cd.a_2 analytics = (cd.a_2) provider.get();
        d1.w_2 analyticsConnectorHandle = new d1.w_2(analytics);
        fd.b_2 listener = new fd.b_2();
        cd.b_2 handle = analytics.b("clx", listener);
        if (handle == null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
            }
            handle = analytics.b("crash", listener);
            if (handle != null) {
                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
            }
        }
        if (handle == null) {
            Log.w("FirebaseCrashlytics", "Could not register Firebase Analytics listener; a listener is already registered.", null);
            return;
        }
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics listener.", null);
        }
        hd.d_2 handlerSource = new hd.d_2();
        hd.c_2 eventLogger = new hd.c_2(analyticsConnectorHandle, TimeUnit.MILLISECONDS);
        // Uses the same lock as DelegateAdapter.b, so no handler can slip in between copying c and
        // replacing b. After the swap, new handlers reach handlerSource through holder.b.
        synchronized (holder) {
            // Hand over the handlers collected before the listener was registered.
            Iterator<id.a_2> it = holder.c.iterator();
            while (it.hasNext()) {
                handlerSource.b(it.next());
            }
            listener.b = handlerSource;
            listener.a = eventLogger;
            holder.b = handlerSource;
            holder.a = eventLogger;
        }
    }
    */

    // Out: Play services' task continuation (minified lb.g_2, jd.r0_2), a library internal not served as API.
    /*
    @Override
    public final Object f(lb.g_2 task) {
        // Counts down whether the task succeeded or failed.
        CountDownLatch latch = (CountDownLatch) this.target;
        ExecutorService executorService = r0_2.a;
        latch.countDown();
        return null;
    }
    */

    /**
     * Forward piecewise curve: x at or above e gives (b*x + c)^a + f, and below it gives g + d*x.
     * With a 2, b 1, c 0, f 0 and e 1, 3 gives 9.
     */
    // Out: Curve and PiecewiseFunction are in no file (app/adapter's power curves stay out: nothing in the app uses them).
    /*
    @Override // Curve
    public final double evaluate(double d) {
        PiecewiseFunction piecewiseFunction = (PiecewiseFunction) this.target;
        Intrinsics.checkNotNullParameter(piecewiseFunction, "$function");
        if (d >= piecewiseFunction.e) {
            return Math.pow(piecewiseFunction.b * d + piecewiseFunction.c, piecewiseFunction.a) + piecewiseFunction.f;
        }
        return piecewiseFunction.g + piecewiseFunction.d * d;
    }
    */
}
