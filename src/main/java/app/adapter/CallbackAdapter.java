/*
 * Packs many unrelated one-method callbacks into one class: each instance stores a kind number and
 * a captured target, and each interface method casts target to the type that method expects.
 * Methods that several callbacks share switch on kind, with the default branch taking every kind
 * not listed; the other methods ignore kind. A kind paired with the wrong target type fails only
 * as a ClassCastException when the method runs. Results come from the target's own fields and
 * methods, such as a fragment's binding, a view model's scope or a hub client's listener.
 */
package app.adapter;

import aa.z_2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import bx.l1_2;

import com.google.gson.JsonObject;
import com.microsoft.signalr.Action1;
import com.microsoft.signalr.HubConnection;
import com.microsoft.signalr.HubConnectionState;
import com.zalnerix.chat.ui.fragments.ScheduledVideoCallFragment;
import com.zalnerix.training.calendar.fragment.CalendarExerciseListDetailsFragment;
import com.zalnerix.training.trainingsession.fragment.WorkoutFragment;
import com.twilio.conversations.CancellationToken;
import com.twilio.conversations.extensions.MediaClientExtensionsKt;

import app.databinding.EditFormKt;

import hub.HubClient;
import hub.HubClientListener;

import livedata.TaskResultCollector;
import livedata.TaskResultReceiver;

import java.util.Objects;

import workout.LoadWorkoutCoroutine;
import workout.WorkoutViewModel;

import org.json.JSONException;
import org.json.JSONObject;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackAdapter implements Curve, g8.n_2.a_2, aa.n_2.a_2, aa.g_2, o8.f.a_2, ba.l_2.b_2.a_2, hd.a_2, SwipeRefreshLayout.f, Action1, lb.d_2, CancellationToken, xc.n_2 {

    // Selects which captured callback a shared method runs.
    public final int kind;
    /**
     * The captured object. Each method casts it on every call rather than at construction, so the
     * constructor accepts any object.
     */
    public final Object target;

    /**
     * Derives the display's frame interval in nanoseconds into k, and 80 percent of it into l. At
     * 60 Hz, 1e9 / 60 truncates to 16666666, and l becomes 16666666 * 80 / 100 = 13333332 by
     * integer division.
     */
    public final void a(Display display) {
        ba.l_2 this$0 = (ba.l_2) this.target;
        if (display != null) {
            long sampledRefreshRateNs = (long) (1.0E9d / ((double) display.getRefreshRate()));
            this$0.k = sampledRefreshRateNs;
            this$0.l = (sampledRefreshRateNs * 80) / 100;
            return;
        }
        // Without a display, both fields get the same large negative sentinel instead of a
        // measured value.
        Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
        this$0.k = -9223372036854775807L;
        this$0.l = -9223372036854775807L;
    }

    public CallbackAdapter(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        // Ignores kind and passes the captured exception to the e method of whichever object the
        // caller supplies.
        Exception exception = (Exception) this.target;
        ((com.google.android.exoplayer2.drm.c_2.a_2) obj).e(exception);
    }

    @Override // CancellationToken
    public final void cancel() {
        MediaClientExtensionsKt.a((l1_2) this.target);
    }

    @Override
    public final void d(Exception exc) {
        // Kind 11 routes to a TaskResultReceiver; every other kind assumes a TaskResultCollector
        // target.
        switch (this.kind) {
            case 11:
                ((TaskResultReceiver) this.target).onError(exc);
                return;
            default:
                ((TaskResultCollector) this.target).onError(exc);
                return;
        }
    }

    @Override // SwipeRefreshLayout.f
    public final void e() {
        switch (this.kind) {
            case 9:
                ScheduledVideoCallFragment this$0 = (ScheduledVideoCallFragment) this.target;
                int i3 = ScheduledVideoCallFragment.NO_FLAGS;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.bindData();
                return;
            case 13:
                CalendarExerciseListDetailsFragment this$02 = (CalendarExerciseListDetailsFragment) this.target;
                int i4 = CalendarExerciseListDetailsFragment.UNSET_VALUE;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // Kind 13 only stops the refresh spinner; an unset binding throws instead of
                // returning.
                EditFormKt editForm = this$02.binding;
                if (editForm != null) {
                    editForm.swipeRefreshLayout.setRefreshing(false);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            default:
                WorkoutFragment this$03 = (WorkoutFragment) this.target;
                int i5 = WorkoutFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                WorkoutViewModel viewModel = this$03.getWorkoutViewModel();
                int i6 = this$03.getNavArgs().trainingId;
                int i7 = this$03.getNavArgs().sessionId;
                // Default kind: items are cleared before the launch, so the list is empty while
                // the coroutine reloads the training and session named by the navigation
                // arguments.
                viewModel.items.clear();
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadWorkoutCoroutine(viewModel, i6, i7, null));
                return;
        }
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                Context context = (Context) this.target;
                Object sharedObject = q8.f.w;
                return new k9.f(context);
            default:
                // Objects.requireNonNull throws a NullPointerException when the target's b is
                // null, so no wrapper is built around a missing source.
                z_2 source = ((k8.h_2) this.target).b;
                return new l8.m_2(Objects.requireNonNull(source));
        }
    }

    @Override // Curve
    public final double evaluate(double d) {
        switch (this.kind) {
            case 0:
                PollsLegacyViewModel this$0 = (PollsLegacyViewModel) this.target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Kind 0 first passes the input with min and max through b3.a_2.t, then evaluates
                // postClampCurve on that value.
                double clamped = b3.a_2.t(d, this$0.min, this$0.max);
                return this$0.postClampCurve.evaluate(clamped);
            default:
                PiecewiseFunction piecewiseFunction = (PiecewiseFunction) this.target;
                Intrinsics.checkNotNullParameter(piecewiseFunction, "$function");
                // Default: inputs at or above e give (b*input + c)^a, and smaller ones give the
                // input times field d. With a 2, b 1, c 0, e 1 and d 0.5, input 3 gives 9 and
                // input 0.5 gives 0.25.
                return d >= piecewiseFunction.e ? Math.pow(piecewiseFunction.b * d + piecewiseFunction.c, piecewiseFunction.a) : d * piecewiseFunction.d;
        }
    }

    @Override // Action1
    public final void invoke(Object obj) {
        switch (this.kind) {
            // Kind 4 ignores the target and calls E on the received object.
            case 4:
                ((l8.n_2) obj).E();
                return;
            default:
                HubClient this$0 = (HubClient) this.target;
                JsonObject message = (JsonObject) obj;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(message, "message");
                try {
                    JSONObject jSONObject = new JSONObject(message.toString());
                    // The state falls back to DISCONNECTED when there is no connection or it
                    // reports a null state. It is stored before connectionId is read, so a message
                    // lacking that key still updates connectionState but notifies no listener.
                    String state = HubConnectionState.DISCONNECTED.toString();
                    HubConnection hubConnection = this$0.hubConnection;
                    if (hubConnection != null) {
                        HubConnectionState connectionState = hubConnection.getConnectionState();
                        if (connectionState != null) {
                            state = connectionState.name();
                        }
                    }
                    this$0.connectionState = state;
                    String connectionId = jSONObject.getString("connectionId");
                    Intrinsics.checkNotNullExpressionValue(connectionId, "response.getString(\"connectionId\")");
                    HubClientListener listener = this$0.listener;
                    if (listener != null) {
                        listener.onConnectionId(connectionId);
                    }
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
                return;
        }
    }

    @Override
    public final void k(Bundle bundle) {
        ((fd.a_2) this.target).a.k(bundle);
    }

    @Override
    public final Object apply(Object obj) {
        String str = (String) this.target;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        y7.b_2 sharedInstance = g8.n_2.A;
        // Runs the captured SQL statement first, then removes events whose num_attempts reached 16
        // or more, and returns null as the function result.
        database.compileStatement(str).execute();
        database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
        return null;
    }
}
