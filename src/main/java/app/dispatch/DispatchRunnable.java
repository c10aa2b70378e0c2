/*
 * Wraps one of sixteen unrelated deferred actions in a single Runnable. Each constructor stores an
 * integer kind with two untyped objects. run() switches on kind, casts receiver and payload to the
 * types that branch expects, and carries out that branch's action: rethrowing a strict-mode
 * violation, forwarding player events, refreshing duration and seek info, registering a provider
 * under a lock, turning a barcode scan into an activity result, requesting a camera frame, fanning
 * out a BLE event, showing a video-call card, scrolling the diary list, applying exercise filter
 * text, or delegating to capturer and room helpers. No branch keeps state between runs other than
 * what it writes into the receiver.
 */
package app.dispatch;

import media.ViewBindingBase;

import android.app.Activity;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.text.Editable;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.fragment.app.strictmode.Violation;
import androidx.recyclerview.widget.RecyclerView;

import com.Zaltalin.TgApp.R;
import com.google.android.exoplayer2.drm.c_2;
import com.journeyapps.barcodescanner.b_2;
import com.pingwang.bluetoothlib.server.ELinkBleServer;
import com.zalnerix.chat.ui.components.VideoCallComponent;
import com.zalnerix.chat.ui.fragments.MyChatFragment;
import com.zalnerix.chat.ui.fragments.MyChatHideVideoCallHandler;
import com.zalnerix.chat.ui.fragments.MyChatJoinRoomHandler;
import com.zalnerix.common.entities.uimodel.chat.RoomActive;
import com.zalnerix.common.entities.uimodel.training.FilterExerciseControl;
import com.zalnerix.commonfunctions.ui.PlayerExerciseComponent;
import com.zalnerix.diary.ui.MainDiaryFragment;
import com.twilio.video.Camera2Capturer;
import com.twilio.video.Room;

import androidx.navigation.NavController;

import inject.ValueProvider;

import workout.WorkoutScreenBodyFactory;

import livedata.DiaryNavTarget;

import app.binding2.MyChatBinding;
import app.ui.bindings.ExerciseListHeaderBinding;
import app.training.adapters.FilterHeaderViewHolder;
import app.training.adapters.FilterHeaderViewHolder.SearchWatcher.Defaults;

import diary.components.DietComponent;
import diary.components.ImageResult;
import diary.components.ProgressComponent;
import diary.components.SummaryComponent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import source.ResultDialog;
import source.SourceListener;

import barcode.MetadataType;
import barcode.ScanResult;

import scanner.FrameData;
import scanner.RawFrame;
import scanner.ScanOutcome;

import camera.CameraController;
import camera.ErrorResult;
import camera.FrameCallback;

import decoder.InductionAssistantCoroutine;

import playback.RendererEvents;

import seek.PositionMap;

import kotlin.jvm.internal.Intrinsics;

import controllers.BindingVisitor;

import events.EventSource;

import text.StringUtils;

import tuples.ValuePair;

import ble.BleCallback;
import ble.CallbackRegistry;
import ble.Registries;
import ble.ServiceCallback;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Runs one of several deferred actions, selected by {@link #kind}, on a receiver and a payload.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(): values 0 to 14 each have their own case, and every other value
     * falls through to the default Room delegation.
     */
    public final int kind;

    /**
     * Untyped first argument whose meaning depends on kind. A receiver of the wrong type for its
     * kind fails with ClassCastException at the cast in run().
     */
    public final Object receiver;

    /**
     * Untyped second argument. It is cast in run() just like receiver, so it must match the type
     * that the chosen branch expects.
     */
    public final Object payload;

    /**
     * The constructor argument order is receiver, kind, payload, which differs from the field
     * order. Callers must pass the receiver first.
     */
    public DispatchRunnable(Object obj, int i, Object obj2) {
        this.kind = i;
        this.receiver = obj;
        this.payload = obj2;
    }

    /**
     * Registers the payload provider on the NavController-typed receiver. It is queued if the
     * receiver's resolved list does not exist yet, and otherwise resolved at once.
     */
    private final void addProvider() {
        NavController set = (NavController) this.receiver;
        ValueProvider provider = (ValueProvider) this.payload;
        // Holding the receiver's monitor keeps the null check and the add together for any code
        // that synchronizes on the same object, so a provider cannot land between a read of
        // resolved and the list being set.
        synchronized (set) {
            // While resolved is null, the provider itself is stored in pending and get() is not
            // called. Once resolved exists, get() runs here and only its result is kept.
            if (set.resolved == null) {
                set.pending.add(provider);
            } else {
                set.resolved.add(provider.get());
            }
        }
    }

    @Override
    public final void run() {
        int i6 = this.kind;
        switch (i6) {
            case 0: {
                String name = (String) this.receiver;
                Violation violation = (Violation) this.payload;
                Intrinsics.checkNotNullParameter(violation, "$violation");
                // Logs under the tag FragmentStrictMode with the violation attached, then throws
                // that violation out of run(). No later code in this branch runs.
                Log.e("FragmentStrictMode", Intrinsics.k(name, "Policy violation with PENALTY_DEATH in "), violation);
                throw violation;
            }
            case 1: {
                com.google.android.exoplayer2.audio.a_2.a_3 dispatcher =
                        (com.google.android.exoplayer2.audio.a_2.a_3) this.receiver;
                InductionAssistantCoroutine counters = (InductionAssistantCoroutine) this.payload;
                dispatcher.getClass();
                // The empty block only takes and releases the counters monitor before the listener
                // is called with the same object.
                synchronized (counters) {
                }
                com.google.android.exoplayer2.audio.a_2 listener = dispatcher.b;
                int apiLevel = ViewBindingBase.apiLevel;
                listener.R(counters);
                return;
            }
            case 2: {
                c_2.a_2 event = (c_2.a_2) this.receiver;
                ((c_2) this.payload).K(event.a, event.b);
                return;
            }
            case 3: {
                ResultDialog period = (ResultDialog) this.receiver;
                PositionMap positionMap = (PositionMap) this.payload;
                // If metadata is set, the stored map is replaced by an unseekable one. The
                // duration, seekable flag and live flag below are still read from the positionMap
                // argument, not from the stored replacement.
                period.positionMap = period.metadata == null ? positionMap : new PositionMap.Unseekable(-9223372036854775807L);

                period.durationUs = positionMap.getDurationUs();
                boolean z = false;
                // Live only when both the length is -1 and the map's duration equals the same
                // constant used above. Example: length -1 with that duration gives isLive true and
                // dataType 7, while a known length gives false and 1.
                if (period.length == -1L && positionMap.getDurationUs() == -9223372036854775807L) {
                    z = true;
                }
                period.isLive = z;

                period.dataType = z ? 7 : 1;
                long durationUs = period.durationUs;
                boolean seekable = positionMap.isSeekable();
                boolean isLive = period.isLive;
                ((SourceListener) period.listener).onInfoRefreshed(durationUs, seekable, isLive);
                // maybePrepare runs only while prepared is false, so repeated refreshes after
                // preparation only notify the listener.
                if (!period.prepared) {
                    period.maybePrepare();
                }
                return;
            }
            case 4: {
                RendererEvents.Dispatcher dispatcher = (RendererEvents.Dispatcher) this.receiver;
                InductionAssistantCoroutine counters = (InductionAssistantCoroutine) this.payload;
                dispatcher.getClass();
                int apiLevel = ViewBindingBase.apiLevel;
                dispatcher.listener.onEnabled(counters);
                return;
            }
            case 5:
                // Kind 5 has its own method so that the synchronized block stays out of the
                // switch.
                addProvider();
                return;
            case 6: {
                b_2.a aVar = (b_2.a) this.receiver;
                ScanOutcome outcome = (ScanOutcome) this.payload;
                b_2 outer = aVar.this$0;
                boolean returnImagePath = outer.d;
                Activity activity = outer.a;
                String imagePath = null;
                // The image is produced only when the outer object's d flag is set. Otherwise
                // imagePath stays null and the intent gets no image-path extra.
                if (returnImagePath) {
                    FrameData barcodeImage = outcome.frame;
                    RawFrame rawImage = barcodeImage.raw;
                    Rect rect = new Rect(0, 0, rawImage.width, rawImage.height);
                    YuvImage yuvImage = new YuvImage(rawImage.bytes, barcodeImage.imageFormat, rawImage.width, rawImage.height, null);
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // The whole frame is compressed to JPEG at quality 90 because BitmapFactory
                    // decodes JPEG bytes but not raw YUV data.
                    yuvImage.compressToJpeg(rect, 90, byteArrayOutputStream);
                    byte[] imageData = byteArrayOutputStream.toByteArray();
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // An inSampleSize of 2 halves each side. A 1280x720 frame decodes to a 640x360
                    // bitmap.
                    options.inSampleSize = 2;
                    Bitmap bmp = BitmapFactory.decodeByteArray(imageData, 0, imageData.length, options);
                    int rotation = barcodeImage.rotation;
                    // A rotation of 0 keeps the decoded bitmap. Any other value builds a rotated
                    // copy, so a 90-degree rotation turns 640x360 into 360x640.
                    if (rotation != 0) {
                        Matrix matrix = new Matrix();
                        matrix.postRotate(rotation);
                        bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, false);
                    }
                    try {
                        // The file goes into the activity cache directory with a generated name
                        // that starts with barcodeimage. The bitmap is written at JPEG quality
                        // 100.
                        File file = File.createTempFile("barcodeimage", ".jpg", activity.getCacheDir());
                        FileOutputStream fos = new FileOutputStream(file);
                        bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.close();
                        imagePath = file.getAbsolutePath();
                    } catch (IOException e) {
                        // On failure only a warning is logged. imagePath stays null and the result
                        // is still delivered without the image extra.
                        Log.w("b", "Unable to create temporary file and store bitmap! " + e);
                    }
                }
                Intent intent = new Intent("com.google.zxing.client.android.SCAN");
                intent.addFlags(524288);
                intent.putExtra("SCAN_RESULT", outcome.result.text);
                ScanResult barcodeResult = outcome.result;
                intent.putExtra("SCAN_RESULT_FORMAT", barcodeResult.format.toString());
                byte[] barcode = barcodeResult.rawBytes;
                // Raw bytes are added only when they are present and not empty. A zero-length
                // array adds no extra.
                if (barcode != null && barcode.length > 0) {
                    intent.putExtra("SCAN_RESULT_BYTES", barcode);
                }
                // A null metadata map skips every optional extra. Inside it, each key is added
                // only if its value is present.
                Map metadata = barcodeResult.metadata;
                if (metadata != null) {
                    MetadataType extension = MetadataType.UPC_EAN_EXTENSION;
                    if (metadata.containsKey(extension)) {
                        intent.putExtra("SCAN_RESULT_UPC_EAN_EXTENSION", metadata.get(extension).toString());
                    }
                    Number rawOrientation = (Number) metadata.get(MetadataType.ORIENTATION);
                    if (rawOrientation != null) {
                        intent.putExtra("SCAN_RESULT_ORIENTATION", rawOrientation.intValue());
                    }
                    String errorCorrectionLevel = (String) metadata.get(MetadataType.ERROR_CORRECTION_LEVEL);
                    if (errorCorrectionLevel != null) {
                        intent.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", errorCorrectionLevel);
                    }
                    Iterable segments = (Iterable) metadata.get(MetadataType.BYTE_SEGMENTS);
                    if (segments != null) {
                        // Segments are numbered from zero in iteration order, so two segments
                        // become SCAN_RESULT_BYTE_SEGMENTS_0 and SCAN_RESULT_BYTE_SEGMENTS_1.
                        int segmentIndex = 0;
                        for (byte[] currByteArray : (Iterable<byte[]>) segments) {
                            intent.putExtra("SCAN_RESULT_BYTE_SEGMENTS_" + segmentIndex, currByteArray);
                            segmentIndex++;
                        }
                    }
                }
                if (imagePath != null) {
                    intent.putExtra("SCAN_RESULT_IMAGE_PATH", imagePath);
                }
                // The result is set with code -1 before outer.a() is called, so the intent is in
                // place when that call runs.
                activity.setResult(-1, intent);
                outer.a();
                return;
            }
            case 7: {
                ErrorResult errorResult = (ErrorResult) this.receiver;
                FrameCallback frameCallback = (FrameCallback) this.payload;
                CameraController cameraManager = errorResult.controller;
                Camera camera = cameraManager.camera;
                // The frame request is skipped when there is no camera or preview is not running,
                // and then frameCallback is never called.
                if (camera != null && cameraManager.previewing) {
                    CameraController.OneShotCallback oneShotCallback = cameraManager.previewCallback;
                    // The controller reuses one OneShotCallback object, so this replaces any
                    // callback stored earlier before the camera registers it for a single preview
                    // frame.
                    oneShotCallback.callback = frameCallback;
                    camera.setOneShotPreviewCallback(oneShotCallback);
                }
                return;
            }
            case 8:
                ((EventSource) this.payload).getClass();
                return;
            case 9: {
                ELinkBleServer.d_2 d_2Var = (ELinkBleServer.d_2) this.receiver;
                BluetoothGatt gatt = (BluetoothGatt) this.payload;
                int flags = ELinkBleServer.d_2.b;
                d_2Var.getClass();
                gatt.getDevice().getAddress();
                // The server's own handler T is notified first, if it is set.
                BleCallback handler = d_2Var.this$0.T;
                if (handler != null) {
                    handler.onEvent();
                }
                CallbackRegistry registry = Registries.Holder.INSTANCE;
                ServiceCallback anotherHandler = d_2Var.this$0.T;
                for (Iterator iterator = registry.callbacks.iterator(); iterator.hasNext();) {
                    BleCallback callback = (BleCallback) iterator.next();
                    // Every registered callback is called except null entries and the one
                    // identical to T, so T is not notified a second time when it is also in the
                    // registry.
                    if (callback != null && callback != anotherHandler) {
                        callback.onEvent();
                    }
                }
                return;
            }
            case 10: {
                MyChatFragment fragment = (MyChatFragment) this.receiver;
                RoomActive roomActive = (RoomActive) this.payload;

                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(roomActive, "$roomActive");
                MyChatBinding binding = fragment.binding;
                // A missing binding throws UninitializedPropertyAccessException, so this branch
                // must run after the fragment's view binding is set.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The config carries the room's name, photo and id, plus join and hide handlers
                // that both capture this fragment and room.
                VideoCallComponent.VideoCallConfig videoCallConfig = new VideoCallComponent.VideoCallConfig(roomActive.getCompleteName(), roomActive.getUrlPhoto(), roomActive.getIdRoom(), new MyChatJoinRoomHandler(fragment, roomActive), new MyChatHideVideoCallHandler(fragment, roomActive));
                binding.videoCall.setConfigComponent(videoCallConfig);

                MyChatBinding binding2 = fragment.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View cardVideocallComponent = binding2.card;
                Intrinsics.checkNotNullExpressionValue(cardVideocallComponent, "binding.cardVideocallComponent");
                // The card animates in only when it is GONE. If it is already VISIBLE, only the
                // config above changes and the animation does not replay.
                if (cardVideocallComponent.getVisibility() == 8) {
                    cardVideocallComponent.startAnimation(AnimationUtils.loadAnimation(cardVideocallComponent.getContext(), R.anim.anim_top_up));
                    cardVideocallComponent.setVisibility(0);
                }
                return;
            }
            case 11: {
                PlayerExerciseComponent component = (PlayerExerciseComponent) this.receiver;
                FrameLayout parent = (FrameLayout) this.payload;
                int stateFlag = PlayerExerciseComponent.stateFlag;

                Intrinsics.checkNotNullParameter(component, "this$0");
                // A NullPointerException from either call is swallowed. If playerView.b() throws,
                // the parent's tag is left unchanged.
                try {
                    component.playerView.b();
                    parent.setTag("");
                } catch (NullPointerException unused) {
                    // ignored
                }
                return;
            }
            case 12: {
                MainDiaryFragment fragment = (MainDiaryFragment) this.receiver;
                DiaryNavTarget type = (DiaryNavTarget) this.payload;
                int instanceFlag = MainDiaryFragment.instanceFlag;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(type, "$type");
                ArrayList<BindingVisitor> controllers = fragment.viewModel().controllers;
                if (controllers == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("controllers");
                    throw null;
                }
                // Position stays -1 when no controller matches, including for any ordinal other
                // than 14 to 17.
                int position = -1;
                int index = 0;
                for (BindingVisitor controller : controllers) {
                    boolean booleanValue;
                    // Each ordinal from 14 to 17 maps to one component class. The loop stops at
                    // the first controller that is an instance of it.
                    switch (type.ordinal()) {
                        case 14:
                            booleanValue = controller instanceof ProgressComponent;
                            break;
                        case 15:
                            booleanValue = controller instanceof SummaryComponent;
                            break;
                        case 16:
                            booleanValue = controller instanceof ImageResult;
                            break;
                        case 17:
                            booleanValue = controller instanceof DietComponent;
                            break;
                        default:
                            booleanValue = false;
                            break;
                    }
                    if (booleanValue) {
                        position = index;
                        break;
                    }
                    index++;
                }
                // pendingScroll is cleared only when the call on the list returns normally. After
                // a failure it keeps its value.
                try {
                    ExerciseListHeaderBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((RecyclerView) binding.objective).c0(position);
                    fragment.pendingScroll = null;
                } catch (Exception e2) {
                    // A failure is reported to Crashlytics rather than thrown. The type name, the
                    // position (possibly -1) and the view model's center value are attached as
                    // custom keys.
                    ValuePair[] pairArr = new ValuePair[3];
                    String typeName = type.name();
                    pairArr[0] = new ValuePair<>("type", typeName);
                    String positionText = String.valueOf(position);
                    pairArr[1] = new ValuePair<>("position", positionText);
                    String center = fragment.viewModel().center.d();
                    pairArr[2] = new ValuePair<>("center", center);
                    FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                    // Each key and value is written as a string through String.valueOf before the
                    // exception is recorded, so the keys are set when the report is made.
                    for (java.util.Map.Entry<String, ?> entry : WorkoutScreenBodyFactory.fromPairs(pairArr).entrySet()) crashlytics.setCustomKey(entry.getKey(), String.valueOf(entry.getValue()));
                    crashlytics.recordException(e2);
                }
                return;
            }
            case 13: {
                FilterHeaderViewHolder holder = (FilterHeaderViewHolder) this.receiver;
                Editable editable = (Editable) this.payload;
                int flags = Defaults.flags;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                // The stored filter text is trimmed, but the text sent to the listener below is
                // built from the untrimmed input.
                String valueText = StringUtils.trim(String.valueOf(editable)).toString();
                FilterExerciseControl filterExerciseControl = holder.filterControl;
                filterExerciseControl.setFilterText(valueText);
                int filterType = filterExerciseControl.getFilterType();
                int subFilterId = filterExerciseControl.getSubFilterId();

                // A null editable leaves str3 null, and the listener then receives null as the
                // text.
                String str3 = null;
                if (editable != null) {
                    String input = editable.toString();
                    if (input != null) {
                        // NFD splits accented letters into a base letter plus combining marks.
                        // Removing the \p{Mn} marks then turns Café into Cafe and Ñandú into
                        // Nandu.
                        String normalized = Normalizer.normalize(input, Normalizer.Form.NFD);
                        Intrinsics.checkNotNullExpressionValue(normalized, "normalize(this, Normalizer.Form.NFD)");
                        Pattern compile = Pattern.compile("\\p{Mn}+");
                        Intrinsics.checkNotNullExpressionValue(compile, "compile(pattern)");
                        str3 = compile.matcher(normalized).replaceAll("");
                        Intrinsics.checkNotNullExpressionValue(str3, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
                    }
                }
                // The listener gets the filter type and sub-filter id read after setFilterText,
                // together with the accent-free text.
                holder.listener.onFilterChanged(filterType, subFilterId, str3);
                return;
            }
            case 14:
                Camera2Capturer camera2Capturer = (Camera2Capturer) this.receiver;
                // Passes the capturer and the payload, cast to Camera2Capturer.Exception, to the
                // static helper a.
                Camera2Capturer.a(camera2Capturer, (Camera2Capturer.Exception) this.payload);
                return;
            default:
                // Reached for kind 15 and for any value outside 0 to 14. The receiver must be a
                // Pair and the payload a List.
                Room.c((Pair) this.receiver, (List) this.payload);
                return;
        }
    }

    /**
     * Fixes kind to 8. In that branch run() only calls getClass() on the source, so a null source
     * throws NullPointerException and nothing else happens. The string is stored as the receiver
     * but never read.
     */
    public DispatchRunnable(EventSource source, String str) {
        this.kind = 8;
        this.payload = source;
        this.receiver = str;
    }
}
