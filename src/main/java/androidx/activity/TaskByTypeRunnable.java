package androidx.activity;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;

import app.databinding.BaseRoutineListBinding;
import com.zalnerix.training.obsalin.fragment.ObsaLinExerciseListFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

// The first commit's imports, of the types that only the cases left out below use:
/*
import android.content.Context;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.w_2;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.animation.AnimationEndCallbackListener;

import blecomm.BleMessage;
import blecomm.Client;
import blecomm.Encoder;
import blecomm.OutgoingBleMessage;
import blecomm.PendingRequest;

import bletask.BleTask;

import com.Zaltalin.TgApp.R;
import com.pingwang.bluetoothlib.server.ELinkBleServer;
import com.zalnerix.commonfunctions.ui.PlayerExerciseComponent;
import com.zalnerix.shop.ui.fragments.CategoriesShopFragment;
import com.zalnerix.training.obsalin.fragment.ObsaLinExerciseListFragment;
import com.twilio.conversations.internal.MediaUploadListenerForwarder;

import app.ui.listeners.DropdownEndIconDelegate;

import app.training.ExerciseViewHolder;

import flush.Flusher;

import fonts.FontInfo;

import kotlin.jvm.functions.Function0;

import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;

import profile.BaselineProfileResultForwarder;

import kotlin.jvm.internal.Intrinsics;

import scheduler.Scheduler;

import app.shop.binding.FragmentCategoriesShopBinding;

import trace.TraceCompat;

import app.databinding.BaseRoutineListBinding;
import app.databinding.ExerciseItemBinding;

import tvi.webrtc.JavaI420Buffer;
import tvi.webrtc.SurfaceTextureHelper;

import typeface.FontFileUtil;
import typeface.TypefaceCompat;
*/

/**
 * Runs one of several unrelated tasks chosen by type on target. Type 0 and every type above 16
 * take the default branch.
 */
public final class TaskByTypeRunnable implements Runnable {
    public final int type;
    public final Object target;

    public TaskByTypeRunnable(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Every read of h is made while holding d. If h is null at the start, nothing is loaded.
     */
    // Out: emoji2's font loading over its minified internals (case 4, out).
    /*
    private final void loadEmojiFont() {
        androidx.emoji2.text.m_2.b_2 loaderState = (androidx.emoji2.text.m_2.b_2) this.target;
        synchronized (loaderState.d) {
            if (loaderState.h == null) {
                return;
            }
        }
        try {
            FontInfo fetchFonts = loaderState.d();
            int i2 = fetchFonts.resultCode;
            if (i2 == 2) {
                synchronized (loaderState.d) {
                }
            }
            // Any result code other than 0 goes to the failure path below.
            if (i2 != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + i2 + ")");
            }
            androidx.emoji2.text.o_2 metadataRepo;
            try {
                // Each trace section is ended in its own finally, so the nesting stays balanced
                // when typeface or metadata creation throws.
                TraceCompat.Section.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                Typeface createTypeface = TypefaceCompat.impl.createFromFontInfo(loaderState.a, new FontInfo[]{fetchFonts}, 0);
                MappedByteBuffer buildMappedBuffer = FontFileUtil.buildMappedBuffer(loaderState.a, fetchFonts.fontId);
                // Without both the mapped font file and a typeface, loading fails.
                if (buildMappedBuffer == null || createTypeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    TraceCompat.Section.beginSection("EmojiCompat.MetadataRepo.create");
                    metadataRepo = new androidx.emoji2.text.o_2(createTypeface, androidx.emoji2.text.n_2.a(buildMappedBuffer));
                } finally {
                    TraceCompat.Section.endSection();
                }
            } finally {
                TraceCompat.Section.endSection();
            }
            // h is read again under d because it may have changed during the load.
            synchronized (loaderState.d) {
                androidx.emoji2.text.f.i_2 initCallback = loaderState.h;
                if (initCallback != null) {
                    initCallback.b(metadataRepo);
                }
            }
            loaderState.b();
        } catch (Throwable th2) {
            synchronized (loaderState.d) {
                androidx.emoji2.text.f.i_2 initCallback2 = loaderState.h;
                if (initCallback2 != null) {
                    initCallback2.a(th2);
                }
            }
            loaderState.b();
        }
    }
    */

    @Override
    public final void run() {
        switch (this.type) {
            case 1:
                // Out: flush.Flusher is in no file (a library's flusher under a minified name).
                /*
                Flusher.flush((Flusher) this.target);
                return;
                */
                return;
            case 2:
                Function0 function0 = (Function0) this.target;
                Intrinsics.checkNotNullParameter(function0, "$tmp0");
                function0.invoke();
                return;
            case 3:
                System.currentTimeMillis();
                ((ContentLoadingProgressBar) this.target).setVisibility(View.VISIBLE);
                return;
            case 4:
                // Out: emoji2's font loader (EmojiCompat internals under minified names), not the app's; nothing posts it.
                /*
                loadEmojiFont();
                return;
                */
                return;
            case 5:
                // Out: ProcessLifecycleOwner's delayed pause/stop (lifecycle-process internals under minified names); the served library runs its own.
                /*
                w_2 processLifecycleOwner = (w_2) this.target;
                Intrinsics.checkNotNullParameter(processLifecycleOwner, "this$0");
                // ON_PAUSE is dispatched only when x is zero. ON_STOP also needs w to be zero and
                // y to be set, so it can follow a pause from this run or from an earlier one.
                if (processLifecycleOwner.x == 0) {
                    processLifecycleOwner.y = true;
                    processLifecycleOwner.B.f(androidx.lifecycle.j_2.a_2.ON_PAUSE);
                }
                if (processLifecycleOwner.w == 0 && processLifecycleOwner.y) {
                    processLifecycleOwner.B.f(androidx.lifecycle.j_2.a_2.ON_STOP);
                    processLifecycleOwner.z = true;
                    return;
                }
                return;
                */
                return;
            case 6:
                // Out: profileinstaller's install task (library internals under minified names); the served library runs its own.
                /*
                androidx.profileinstaller.c_2.b((Context) this.target, new BaselineProfileResultForwarder(1), androidx.profileinstaller.c_2.a, false);
                return;
                */
                return;
            case 7:
                // Out: DropdownEndIconDelegate (app/ui/listeners) stays out: a copy of Material's end-icon internals that nothing uses.
                /*
                DropdownEndIconDelegate dropdownEndIconDelegate = (DropdownEndIconDelegate) this.target;
                boolean isPopupShowing = dropdownEndIconDelegate.autoCompleteTextView.isPopupShowing();
                dropdownEndIconDelegate.updateIconState(isPopupShowing);
                dropdownEndIconDelegate.lastPopupShowing = isPopupShowing;
                return;
                */
                return;
            case 8:
                // Out: scheduler.Scheduler is in no file (a library's job scheduler under a minified name).
                /*
                Scheduler scheduler = ((Scheduler.Callback) this.target).outer;
                // running is cleared before restart() is called.
                scheduler.running = false;
                scheduler.restart();
                return;
                */
                return;
            case 9:
                // Out: blecomm (PendingRequest, Client, Encoder) is in no file: the scale vendor's BLE messaging, not served; the scales are stand-ins.
                /*
                PendingRequest pendingRequest = (PendingRequest) this.target;
                Client client = (Client) pendingRequest.callback;
                // With no client set on the request, nothing is built or sent.
                if (client != null) {
                    Encoder.getInstance();
                    byte[] payload = Encoder.buildPayload();
                    BleMessage message = new OutgoingBleMessage();
                    message.data = payload;
                    client.send(message);
                    return;
                }
                return;
                */
                return;
            case 10:
                // Out: the body-composition scale's ELinkBleServer is a stand-in (stubs/app) with no BLE task to cancel.
                /*
                BleTask bleTask = ((ELinkBleServer) this.target).activeTask;
                if (bleTask != null) {
                    bleTask.cancel();
                    return;
                }
                return;
                */
                return;
            case 11:
                // Out: PlayerView (ExoPlayer 2.19) has no reset(); nothing posts this case.
                /*
                PlayerExerciseComponent playerExerciseComponent = (PlayerExerciseComponent) this.target;
                Intrinsics.checkNotNullParameter(playerExerciseComponent, "this$0");
                try {
                    // A NullPointerException from reset is swallowed.
                    playerExerciseComponent.playerView.reset();
                    return;
                } catch (NullPointerException unused) {
                    return;
                }
                */
                return;
            case 12:
                // Out: waits on app.ui.animation.AnimationEndCallbackListener, out (its Disposable, a minified library type, is in no file); nothing posts this case.
                /*
                CategoriesShopFragment categoriesShopFragment = (CategoriesShopFragment) this.target;
                RecyclerView.e_2 adapter = categoriesShopFragment.productsAdapter;
                if (adapter != null) {
                    // The products adapter is notified first, then any saved layout state is
                    // restored.
                    adapter.g();
                }
                Parcelable parcelable = categoriesShopFragment.recyclerState;
                if (parcelable != null) {
                    // A missing binding throws only when there is saved state to restore. The
                    // fade-out below checks the binding again.
                    FragmentCategoriesShopBinding fragmentCategoriesShopBinding = categoriesShopFragment.binding;
                    if (fragmentCategoriesShopBinding != null) {
                        RecyclerView.m_2 layoutManager = fragmentCategoriesShopBinding.recyclerView.getLayoutManager();
                        if (layoutManager != null) {
                            layoutManager.g0(parcelable);
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                FragmentCategoriesShopBinding fragmentCategoriesShopBinding2 = categoriesShopFragment.binding;
                if (fragmentCategoriesShopBinding2 != null) {
                    if (fragmentCategoriesShopBinding2.recyclerView != null) {
                        FrameLayout frameLayout = fragmentCategoriesShopBinding2.frameLoading;
                        Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.frameLoading");
                        // Fades out the loading frame, but only when the binding holds a recycler
                        // view.
                        Animation animation = AnimationUtils.loadAnimation(frameLayout.getContext(), R.anim.anim_fade_out);
                        animation.setAnimationListener(new AnimationEndCallbackListener(frameLayout, null));
                        frameLayout.startAnimation(animation);
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
                */
                return;
            case 13:
                ObsaLinExerciseListFragment obsaLinExerciseListFragment = (ObsaLinExerciseListFragment) this.target;
                Intrinsics.checkNotNullParameter(obsaLinExerciseListFragment, "this$0");
                BaseRoutineListBinding baseRoutineListBinding = obsaLinExerciseListFragment.binding;
                if (baseRoutineListBinding != null) {
                    // Shows the list and hides the loading frame. Either view may be absent.
                    View recyclerContent = baseRoutineListBinding.recyclerContent;
                    if (recyclerContent != null) {
                        recyclerContent.setVisibility(View.VISIBLE);
                    }
                    BaseRoutineListBinding baseRoutineListBinding2 = obsaLinExerciseListFragment.binding;
                    if (baseRoutineListBinding2 != null) {
                        View frameLoading = baseRoutineListBinding2.frameLoading;
                        if (frameLoading != null) {
                            frameLoading.setVisibility(View.GONE);
                            return;
                        }
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 14:
                // Out: app.training.ExerciseViewHolder binds another version's row (ContentWorkoutDetailsFooterBinding); ExerciseItemBinding is out.
                /*
                ExerciseViewHolder exerciseViewHolder = (ExerciseViewHolder) this.target;
                Intrinsics.checkNotNullParameter(exerciseViewHolder, "this$0");
                ExerciseItemBinding exerciseItemBinding = exerciseViewHolder.binding;
                // Hides the content and shows the loading layout, 8 being GONE and 0 VISIBLE.
                exerciseItemBinding.contentLayout.setVisibility(8);
                exerciseItemBinding.loadingLayout.setVisibility(0);
                return;
                */
                return;
            case 15:
                // Out: Twilio Conversations' media-upload forwarder (an SDK internal; the SDK is a stand-in in stubs/app).
                /*
                MediaUploadListenerForwarder.a((MediaUploadListenerForwarder) this.target);
                return;
                */
                return;
            case 16:
                // Out: Twilio's WebRTC buffer release (an SDK internal; the SDK is a stand-in in stubs/app).
                /*
                JavaI420Buffer.a((ByteBuffer) this.target);
                return;
                */
                return;
            default:
                // Out: Twilio's WebRTC SurfaceTextureHelper (an SDK internal; the SDK is a stand-in in stubs/app).
                /*
                SurfaceTextureHelper.a((SurfaceTextureHelper) this.target);
                return;
                */
        }
    }
}
