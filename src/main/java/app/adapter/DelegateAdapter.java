/*
 * Packs many one-method callbacks into one class, each instance holding a kind number and a
 * captured target that every interface method casts to its own type. Only onSuccess and evaluate
 * switch on kind; each other method serves a single callback. The handlers store and register a
 * device token, delete a session's report files once the report is enqueued, score a codec against
 * a format, and forward hub, refresh and task events.
 */
package app.adapter;

import aa.h0;

import android.util.Log;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import bx.l1_2;

import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.microsoft.signalr.Action1;
import com.zalnerix.chat.ui.fragments.MyChatFragment;
import com.twilio.conversations.CancellationToken;
import com.twilio.conversations.Messages;

import app.home.HomeViewModel;
import app.home.RegisterTokenCoroutine;
import app.preferences.DeviceTokenPreference;
import app.repository.RegisterTokenRepository;
import chat.legacy.InitDataCoroutine;
import chat.legacy.LegacyMyChatViewModel;

import hub.HubClient;
import hub.HubClientListener;

import livedata.TaskResultCollector;
import livedata.TaskResultReceiver;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Pattern;

import jd.d0_2;
import jd.n0_2;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal.Util;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;

public final class DelegateAdapter implements Curve, h8.a_2.a_3, q8.a_2.d_2, MediaCodecUtil.e_2, n3.d_2, id.b_2, lb.a_2, SwipeRefreshLayout.f, Action1, lb.e_2, lb.c_2, CancellationToken, EventListener.Factory {

    // Selects which captured callback a shared method runs.
    public final int kind;
    public final Object target;

    @Override
    public final void a(lb.g_2 task) {
        // Acts only when the task succeeded with a non-null token. The token is written to the
        // device-token preference before the registration coroutine launches.
        HomeViewModel this$0 = (HomeViewModel) this.target;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        if (task.m()) {
            String token = (String) task.i();
            if (token != null) {
                RegisterTokenRepository repository = this$0.registerTokenRepository;
                DeviceTokenPreference preference = repository.deviceTokenPreference;
                preference.preferences.edit().putString(preference.key, token).apply();
                BuildersKt.launch(ViewModelKt.getViewModelScope(this$0), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RegisterTokenCoroutine(this$0, token, null));
            }
        }
    }

    @Override
    public final void b(id.a_2 handler) {
        fd.a_2 this$0 = (fd.a_2) this.target;
        // Holding the target's monitor makes the type check, the add to c and the forward one step
        // against other code locking the same object. Handlers are kept in c only while b is an
        // id.c_2, but every handler reaches b.
        synchronized (this$0) {
            if (this$0.b instanceof id.c_2) {
                this$0.c.add(handler);
            }
            this$0.b.b(handler);
        }
    }

    public DelegateAdapter(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // CancellationToken
    public final void cancel() {
        Messages.UnsentMessageImpl.a((l1_2) this.target);
    }

    @Override
    public final Object execute() {
        return ((g8.c_2) this.target).k();
    }

    @Override
    public final long c(long j) {
        q8.p pVar = (q8.p) this.target;
        // Scales j by e per million, then hands h0.i that value with the bounds 0 and pVar.j - 1.
        // With j 2500000 and e 44100, the scaled value is 110250.
        return h0.i((j * pVar.e) / 1000000, 0L, pVar.j - 1);
    }

    @Override
    public final int d(Object obj) {
        com.google.android.exoplayer2.m_2 format = (com.google.android.exoplayer2.m_2) this.target;
        com.google.android.exoplayer2.mediacodec.d_2 codecInfo = (com.google.android.exoplayer2.mediacodec.d_2) obj;
        Pattern pattern = MediaCodecUtil.a;
        int score = -1;
        try {
            // Scores 1 when the codec reports it handles the format, and 0 when it does not.
            score = codecInfo.c(format) ? 1 : 0;
        } catch (MediaCodecUtil.DecoderQueryException e2) {
            // A failed query keeps the score at -1.
        }
        return score;
    }

    @Override
    public final Object f(lb.g_2 task) {
        n0_2 this$0 = (n0_2) this.target;
        boolean enqueued = false;
        if (task.m()) {
            d0_2 result = (d0_2) task.i();
            // On success the report's session id drives both the debug log and the deletion of
            // every file matching it across three store directories, and the result becomes true.
            String message = "Crashlytics report successfully enqueued to DataTransport: " + result.b();
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null);
            }
            String sessionId = result.b();
            od.e_2 fileStore = this$0.b;
            od.d_2 sessionFilter = new od.d_2(sessionId);
            for (File file : (ArrayList<File>) od.e_2.a(od.e_2.c(fileStore.c, sessionFilter), od.e_2.c(fileStore.e, sessionFilter), od.e_2.c(fileStore.d, sessionFilter))) {
                file.delete();
            }
            enqueued = true;
        } else {
            // Failure logs the task's exception and leaves the result false; no files are deleted.
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.h());
        }
        return Boolean.valueOf(enqueued);
    }

    @Override // Action1
    public final void invoke(Object obj) {
        // The message payload is never read: only listener.onHubMessage fires, and only when a
        // listener is set.
        HubClient client = (HubClient) this.target;
        String message = (String) obj;
        Intrinsics.checkNotNullParameter(client, "this$0");
        HubClientListener listener = client.listener;
        if (listener != null) {
            listener.onHubMessage();
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        // Kind 10 delivers to a TaskResultReceiver; any other kind expects a TaskResultCollector
        // target.
        switch (kind) {
            case 10:
                ((TaskResultReceiver) this.target).onResult((ya.c_2) obj);
                return;
            default:
                ((TaskResultCollector) this.target).onResult((ya.c_2) obj);
                return;
        }
    }

    @Override // Curve
    public final double evaluate(double d) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                PollsLegacyViewModel this$0 = (PollsLegacyViewModel) obj;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Kind 0 evaluates preClampCurve first, then passes its output with min and max to
                // b3.a_2.t.
                return b3.a_2.t(this$0.preClampCurve.evaluate(d), this$0.min, this$0.max);
            default:
                PiecewiseFunction piecewiseFunction = (PiecewiseFunction) obj;
                Intrinsics.checkNotNullParameter(piecewiseFunction, "$function");
                double d2 = piecewiseFunction.e;
                double d3 = piecewiseFunction.d;
                // Default: the cut-over compares the input with e times d, not e alone. With a 2,
                // b 1, c 0, d 1, e 1, f 0 and g 0, input 9 gives sqrt(9) = 3 and input 0.5 gives
                // 0.5.
                if (d >= d2 * d3) {
                    return (Math.pow(d - piecewiseFunction.f, 1.0 / piecewiseFunction.a) - piecewiseFunction.c) / piecewiseFunction.b;
                }
                return (d - piecewiseFunction.g) / d3;
        }
    }

    @Override // SwipeRefreshLayout.f
    public final void e() {
        MyChatFragment this$0 = (MyChatFragment) this.target;
        int i = MyChatFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        LegacyMyChatViewModel chatViewModel = this$0.getChatViewModel();
        // The reload runs in the view model's scope, so the work is tied to the view model rather
        // than to the fragment.
        BuildersKt.launch(ViewModelKt.getViewModelScope(chatViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InitDataCoroutine(chatViewModel, null));
    }

    @Override // EventListener.Factory
    public final EventListener create(Call call) {
        // Each call gets its listener from Util.b, given the captured listener and that call.
        return Util.b((EventListener) this.target, call);
    }
}
