/*
 * Runs one of nineteen deferred actions picked by an integer code, so a single Runnable class can
 * be posted for many unrelated jobs. The constructor stores the code and a target object, and
 * run() casts the target to whatever type the chosen branch expects. Branches cover activity
 * recreation across API levels, folding queued keyboard events into one show/hide decision,
 * stopping BLE tasks, navigating into a video call graph, and toggling loading views in several
 * fragments. Each call of run() executes exactly one branch, and any code outside 0 to 17,
 * negative ones included, falls to the latch countdown.
 */
package androidx.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.animation.AnimationEndCallbackListener;

import app.chat.args.VideoCallActivityArgs;

import bletask.ActiveBleTask;
import bletask.BleTask;
import bletask.BleTaskManager;
import bletask.BleTaskPool;

import collections.EventQueue;

import com.Zaltalin.TgApp.R;
import com.google.android.exoplayer2.drm.DefaultDrmSession;
import com.pingwang.bluetoothlib.server.ELinkBleServer;
import com.zalnerix.chat.ui.activities.VideoCallActivity;
import com.zalnerix.shop.ui.fragments.CategoriesShopFragment;
import com.zalnerix.training.calendar.fragment.RegisterActivityLogsInCalendarDetailsFragment;
import com.zalnerix.training.obsalin.fragment.ObsaLinSessionListFragment;

import host.ListenerHost;

import app.adapter.ListenerAdapter;

import androidx.navigation.NavController;

import prompt.PromptState;

import recreate.CleanupRunnable;
import recreate.RecreateCompat;
import recreate.RecreateHelper;
import recreate.ScheduleRunnable;

import kotlin.jvm.internal.Intrinsics;
import runtime.TrainingAction;

import series.ListState;
import series.SeriesFragment;

import app.shop.binding.FragmentCategoriesShopBinding;

import textinput.InputController;
import textinput.KeyboardVisibilityHandler;

import app.databinding.AbstractBraroViaBinding;
import app.databinding.BaseRoutineListBinding;
import app.databinding.PercentLoadBindingBase;

import kotlin.Pair;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import tvi.webrtc.VideoFrame;
import androidx.core.os.BundleKt;

public final class h_2 implements Runnable {
    /**
     * Chooses the branch in run(). There is no range check, so an unknown code reaches the default
     * countdown.
     */
    public final int type;
    /**
     * Cast in run() to the type the chosen branch expects. A mismatch throws ClassCastException
     * when run() executes, not at construction.
     */
    public final Object target;

    public h_2(int value, Object obj) {
        this.type = value;
        this.target = obj;
    }

    @Override
    public final void run() {
        boolean z;
        switch (this.type) {
            case 0:
                i_2.b((i_2) this.target);
                return;
            case 1:
                KeyboardVisibilityHandler keyboardVisibilityHandler = (KeyboardVisibilityHandler) this.target;
                Intrinsics.checkNotNullParameter(keyboardVisibilityHandler, "this$0");
                // The pending slot is emptied before anything else, including before the early
                // return for an unfocused view.
                keyboardVisibilityHandler.pendingRunnable = null;
                EventQueue eventQueue = keyboardVisibilityHandler.eventQueue;
                // An unfocused view drops every queued event without touching the input
                // controller.
                if (!keyboardVisibilityHandler.view.isFocused()) {
                    eventQueue.clear();
                    return;
                }
                // trainingAction holds the restart decision and trainingAction2 the visibility
                // decision. Both start null, which means no change.
                TrainingAction<Boolean> trainingAction = new TrainingAction<>();
                TrainingAction<Boolean> trainingAction2 = new TrainingAction<>();
                int charLength = eventQueue.size;
                // Fold the queued events into one restart decision and one keyboard visibility
                if (charLength > 0) {
                    int i = 0;
                    Object[] lastRtlSymbolPos = eventQueue.items;
                    while (true) {
                        int i2 = i + 1;
                        KeyboardVisibilityHandler.KeyboardEvent keyboardEvent = (KeyboardVisibilityHandler.KeyboardEvent) lastRtlSymbolPos[i];
                        int ordinal = keyboardEvent.ordinal();
                        // Ordinal 0 asks for restart and show, ordinal 1 forbids restart and
                        // hides, and ordinals 2 and 3 set visibility only while restart is not
                        // FALSE. For example, queue [1, 3] leaves restart FALSE and visibility
                        // FALSE, so the keyboard is hidden and input is restarted afterwards.
                        // Queue [0, 2] sets restart TRUE, then sets visibility to whether the
                        // ordinal 2 event is ShowKeyboard.
                        if (ordinal == 0) {
                            trainingAction2.value = Boolean.TRUE;
                            trainingAction.value = Boolean.TRUE;
                        } else if (ordinal != 1) {
                            if ((ordinal == 2 || ordinal == 3) && !Intrinsics.areEqual(trainingAction.value, Boolean.FALSE)) {
                                trainingAction2.value = Boolean.valueOf(keyboardEvent == KeyboardVisibilityHandler.KeyboardEvent.ShowKeyboard);
                            }
                        } else {
                            trainingAction2.value = Boolean.FALSE;
                            trainingAction.value = Boolean.FALSE;
                        }
                        if (i2 >= charLength) {
                            break;
                        }
                        i = i2;
                    }
                }
                // A TRUE restart runs before the visibility change and a FALSE one runs after it.
                // Null skips the restart entirely.
                if (Intrinsics.areEqual(trainingAction.value, Boolean.TRUE)) {
                    keyboardVisibilityHandler.inputController.restartInput();
                }
                Boolean bool2 = trainingAction2.value;
                // Null visibility means no event set it, so the keyboard is left as it is.
                if (bool2 != null) {
                    boolean booleanValue = bool2.booleanValue();
                    InputController inputController = keyboardVisibilityHandler.inputController;
                    if (booleanValue) {
                        inputController.showKeyboard();
                    } else {
                        inputController.hideKeyboard();
                    }
                }
                if (Intrinsics.areEqual(trainingAction.value, Boolean.FALSE)) {
                    keyboardVisibilityHandler.inputController.restartInput();
                    return;
                }
                return;
            case 2:
                Activity activity = (Activity) this.target;
                int i3 = RecreateCompat.flag;
                // A finishing activity is left alone.
                if (!activity.isFinishing()) {
                    int i4 = Build.VERSION.SDK_INT;
                    boolean z2 = true;
                    // From API 28 the platform recreate is used directly, and z2 stays true so no
                    // second recreate follows.
                    if (i4 >= 28) {
                        Class<?> cls = RecreateHelper.activityClass;
                        activity.recreate();
                    } else {
                        Class<?> cls = RecreateHelper.activityClass;
                        // On API 26 and 27 this path needs recreateMethod. Without it, or when
                        // both host fields are null, z2 stays false and the plain recreate at the
                        // end runs.
                        boolean z3 = i4 == 26 || i4 == 27;
                        Method method = RecreateHelper.recreateMethod;
                        z2 = false;
                        if (!z3 || method != null) {
                            if (!(RecreateHelper.hostFieldA == null && RecreateHelper.hostFieldB == null)) {
                                try {
                                    // Both the token and the thread object must be non-null.
                                    // Either one being null leaves z2 false.
                                    Object obj = RecreateHelper.tokenField.get(activity);
                                    if (obj != null) {
                                        Object obj2 = RecreateHelper.threadField.get(activity);
                                        if (obj2 != null) {
                                            Application application = activity.getApplication();
                                            RecreateHelper.Callback callback = new RecreateHelper.Callback(activity);
                                            // The callback is registered before the
                                            // ScheduleRunnable is posted with the token.
                                            application.registerActivityLifecycleCallbacks(callback);
                                            Handler handler = RecreateHelper.handler;
                                            handler.post(new ScheduleRunnable(callback, obj));
                                            if (Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27) {
                                                z = true;
                                            } else {
                                                z = false;
                                            }
                                            // API 26 and 27 call the reflected method on the
                                            // thread object with the token and fixed arguments.
                                            // Other levels below 28 call recreate directly.
                                            try {
                                                if (z) {
                                                    method.invoke(obj2, new Object[]{obj, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE});
                                                } else {
                                                    activity.recreate();
                                                }
                                            } finally {
                                                // Posted in finally, so the CleanupRunnable receives
                                                // the application and callback even when the call
                                                // throws.
                                                handler.post(new CleanupRunnable(application, callback));
                                            }
                                            // Reached only when the call returned normally. A
                                            // throw skips this, and the catch below leaves z2
                                            // false, so the plain recreate at the end runs.
                                            z2 = true;
                                        }
                                    }
                                } catch (Throwable th) {
                                    // falls back to a plain recreate below
                                }
                            }
                        }
                    }
                    if (!z2) {
                        activity.recreate();
                        return;
                    }
                    return;
                }
                return;
            case 3:
                ((ContentLoadingProgressBar) this.target).setVisibility(8);
                return;
            case 4:
                Context context = (Context) this.target;
                // A new executor with no core threads, at most one thread and an unbounded queue
                // runs TaskByTypeRunnable type 6 with the context off the calling thread.
                new ThreadPoolExecutor(0, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new TaskByTypeRunnable(6, context));
                return;
            case 5:
                ListenerHost listenerHost = (ListenerHost) this.target;
                // Registers a ListenerAdapter of type 2 that holds this same host.
                listenerHost.registry.add(new ListenerAdapter(2, listenerHost));
                return;
            case 6:
                ((DefaultDrmSession) this.target).b(null);
                return;
            case 7:
                ((com.google.android.exoplayer2.ui.c_2) this.target).c();
                return;
            case 8:
                ((com.google.android.material.timepicker.d_2) this.target).g();
                return;
            case 9:
                PromptState promptState = (PromptState) this.target;
                promptState.setEnabled(false);
                return;
            case 10:
                com.journeyapps.barcodescanner.b_2 captureManager = (com.journeyapps.barcodescanner.b_2) this.target;
                Log.d("b", "Finishing due to inactivity");
                captureManager.a.finish();
                return;
            case 11:
                ELinkBleServer eLinkBleServer = (ELinkBleServer) this.target;
                // The active task is stopped first. The pool loop below then skips it, along with
                // any null entries, so it is not stopped twice.
                ActiveBleTask activeBleTask = (ActiveBleTask) eLinkBleServer.activeTask;
                if (activeBleTask != null) {
                    activeBleTask.stop();
                }
                BleTaskPool pool = BleTaskManager.Registry.instance;
                BleTask bleTask = eLinkBleServer.activeTask;
                for (Iterator iterator = pool.tasks.iterator(); iterator.hasNext();) {
                    ActiveBleTask next = (ActiveBleTask) iterator.next();
                    if (!(next == null || next == bleTask)) {
                        next.stop();
                    }
                }
                return;
            case 12:
                VideoCallActivity videoCallActivity = (VideoCallActivity) this.target;
                Intrinsics.checkNotNullParameter(videoCallActivity, "this$0");
                // Room token and id come from the args behind viewModel, and getValue() is called
                // once for each field.
                Bundle bundle = BundleKt.bundleOf(new Pair[]{new Pair("roomToken", ((VideoCallActivityArgs) videoCallActivity.viewModel.getValue()).roomToken), new Pair("roomId", ((VideoCallActivityArgs) videoCallActivity.viewModel.getValue()).roomId)});
                // One-to-one calls open video_call_graph and group calls open
                // video_call_group_graph, both with the same bundle. An unset navController throws
                // UninitializedPropertyAccessException.
                if (((VideoCallActivityArgs) videoCallActivity.viewModel.getValue()).isOneToOne) {
                    NavController navController = videoCallActivity.navController;
                    if (navController != null) {
                        navController.navigate(R.navigation.video_call_graph, bundle);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                NavController navController2 = videoCallActivity.navController;
                if (navController2 != null) {
                    navController2.navigate(R.navigation.video_call_group_graph, bundle);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("navController");
                throw null;
            case 13:
                CategoriesShopFragment categoriesShopFragment = (CategoriesShopFragment) this.target;
                FragmentCategoriesShopBinding fragmentCategoriesShopBinding = categoriesShopFragment.binding;
                if (fragmentCategoriesShopBinding != null) {
                    // The fade-out runs only when the binding holds a recycler view. A null
                    // binding throws instead.
                    if (fragmentCategoriesShopBinding.recyclerView != null) {
                        FrameLayout frameLayout = fragmentCategoriesShopBinding.frameLoading;
                        Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.frameLoading");
                        Animation animation = AnimationUtils.loadAnimation(frameLayout.getContext(), R.anim.anim_fade_out);
                        animation.setAnimationListener(new AnimationEndCallbackListener(frameLayout, null));
                        frameLayout.startAnimation(animation);
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 14:
                RegisterActivityLogsInCalendarDetailsFragment registerActivityLogsInCalendarDetailsFragment = (RegisterActivityLogsInCalendarDetailsFragment) this.target;
                Intrinsics.checkNotNullParameter(registerActivityLogsInCalendarDetailsFragment, "this$0");
                // Hides the observations icon (8 is GONE) and shows the loading indicator (0 is
                // VISIBLE). The binding is read again for the second view, and a null binding at
                // either read throws, while null views are just skipped.
                AbstractBraroViaBinding abstractBraroViaBinding = registerActivityLogsInCalendarDetailsFragment.binding;
                if (abstractBraroViaBinding != null) {
                    ImageView imageView = abstractBraroViaBinding.observationsIcon;
                    if (imageView != null) {
                        imageView.setVisibility(8);
                    }
                    AbstractBraroViaBinding abstractBraroViaBinding2 = registerActivityLogsInCalendarDetailsFragment.binding;
                    if (abstractBraroViaBinding2 != null) {
                        View view = abstractBraroViaBinding2.loadingIndicator;
                        if (view != null) {
                            view.setVisibility(0);
                            return;
                        }
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 15:
                ObsaLinSessionListFragment obsaLinSessionListFragment = (ObsaLinSessionListFragment) this.target;
                Intrinsics.checkNotNullParameter(obsaLinSessionListFragment, "this$0");
                // Shows the recycler content and hides the loading frame. Null views are skipped,
                // but a null binding at either read throws.
                BaseRoutineListBinding baseRoutineListBinding = obsaLinSessionListFragment.binding;
                if (baseRoutineListBinding != null) {
                    View view2 = baseRoutineListBinding.recyclerContent;
                    if (view2 != null) {
                        view2.setVisibility(0);
                    }
                    BaseRoutineListBinding baseRoutineListBinding2 = obsaLinSessionListFragment.binding;
                    if (baseRoutineListBinding2 != null) {
                        View view3 = baseRoutineListBinding2.frameLoading;
                        if (view3 != null) {
                            view3.setVisibility(8);
                            return;
                        }
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 16:
                SeriesFragment seriesFragment = (SeriesFragment) this.target;
                Intrinsics.checkNotNullParameter(seriesFragment, "this$0");
                PercentLoadBindingBase percentLoadBindingBase = seriesFragment.binding;
                if (percentLoadBindingBase != null) {
                    RecyclerView recyclerView = percentLoadBindingBase.listView;
                    if (recyclerView != null) {
                        ListState listState = seriesFragment.state;
                        // One index per five items, minus one, clamped at zero. For example,
                        // itemCount 12 gives 12 / 5 - 1 = 1, itemCount 3 gives -1, which becomes
                        // 0, and a null state gives 0.
                        int size = listState == null ? 0 : (listState.itemCount / 5) - 1;
                        if (size < 0) {
                            size = 0;
                        }
                        recyclerView.c0(size);
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 17:
                ((VideoFrame.I420Buffer) this.target).release();
                return;
            default:
                ((CountDownLatch) this.target).countDown();
                return;
        }
    }
}
