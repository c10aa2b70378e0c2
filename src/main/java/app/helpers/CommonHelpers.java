package app.helpers;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import app.dialog.ResultScreenFragment;
import app.web.CustomUrlKt;
import binding.ButtonBindingAdapters;
import com.Zaltalin.TgApp.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen;
import com.zalnerix.common.entities.uimodel.commons.ResultData;
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CancellationException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

// The first commit's imports, of minified library types that only the members left out below use:
/*
import androidx.compose.ui.platform.k2_2;
import androidx.compose.ui.platform.t1_2;
import androidx.compose.ui.platform.x0_2;
import androidx.fragment.app.AppHelpers;
import androidx.lifecycle.i0;

import b9.i_2;

import kotlinx.coroutines.Dispatchers;
import bx.r0_2;

import com.Zaltalin.TgApp.R;
import com.google.android.gms.internal.measurement.b0_2;
import com.google.android.gms.internal.measurement.g9_2;
import com.google.android.gms.internal.measurement.g_2;
import com.google.android.gms.internal.measurement.n_2;
import com.google.android.gms.internal.measurement.p;
import com.google.android.gms.internal.measurement.q_2;
import com.google.android.gms.internal.measurement.s3_2;
import com.google.android.gms.internal.measurement.s_2;
import com.google.android.gms.internal.measurement.t3_2;
import com.google.android.gms.internal.measurement.t_2;
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen;
import com.zalnerix.common.entities.uimodel.commons.ResultData;
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen;
import com.zalnerix.common.entities.uimodel.workout.program.SportDistanceType;
import com.zalnerix.common.entities.uimodel.workout.program.WorkoutItemInProgram;
import com.zalnerix.common.entities.uimodel.workout.program.WorkoutItemInProgramKt;
import com.zalnerix.training.calendar.fragment.RegisterActivityLogsInCalendarDetailsFragment$b;

import cv.j_2;
import cv.o_2;

import d1.u0_2;
import d1.z_2;

import d2.k0_2;

import app.dialog.ResultScreenFragment;

import ax.ModifierFactory;

import e2.j0_2;

import g0.w0_2;

import g4.d0_2;
import g4.NavigateBuilder;
import g4.w_2;

import hb.h2_2;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.CancellationException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jd.l0_2;

import k4.o0_2;
import k4.v2_2;

import n0.e0_2$b;
import androidx.compose.runtime.Composer;
import n0.z1_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import q1.c0_2;
import q1.r_2;

import kotlin.jvm.internal.Intrinsics;

import ru.a0_2;

import s1.z_2$a;

import w1.m_2;

import x.p1_2;

import androidx.compose.ui.Modifier;

import y1.y_2;
*/

/**
 * Holds static helpers. The shared instances serve a(), apply() and o().
 */
// Out of its implements clause: h2_2, y7.e_2 and qa.a_2, minified library interfaces (measurement, data transport, a clock) not served as API.
public final class CommonHelpers /* implements h2_2, y7.e_2, qa.a_2 */ {
    public static CommonHelpers sharedInstance;
    // Out: a cached Material icon, a coroutines Symbol (minified h1.c_2, l0_2) and copies of navigation's styleable arrays (the library's R holds them); nothing reads them.
    /*
    public static h1.c_2 checkCircleIcon;
    public static final l0_2 NULL_MARKER = new l0_2("NULL");
    public static final int[] NavAction = {android.R.attr.id, R.attr.destination, R.attr.enterAnim, R.attr.exitAnim, R.attr.launchSingleTop, R.attr.popEnterAnim, R.attr.popExitAnim, R.attr.popUpTo, R.attr.popUpToInclusive, R.attr.popUpToSaveState, R.attr.restoreState};
    public static final int[] NavArgument = {android.R.attr.name, android.R.attr.defaultValue, R.attr.argType, R.attr.nullable};
    public static final int[] NavDeepLink = {android.R.attr.autoVerify, R.attr.action, R.attr.mimeType, R.attr.uri};
    public static final int[] NavGraphNavigator = {R.attr.startDestination};
    public static final int[] NavigationAdapter = {android.R.attr.label, android.R.attr.id, R.attr.route};
    */
    public static final CommonHelpers firstInstance = new CommonHelpers();
    public static final CommonHelpers secondInstance = new CommonHelpers();
    // Out: a coroutines Symbol (minified l0_2); nothing reads it.
    // public static final l0_2 NO_OWNER = new l0_2("NO_OWNER");
    public static final CommonHelpers thirdInstance = new CommonHelpers();

    /**
     * A route given to popUpTo wins over an id. The id is set to -1 when a route exists, and the
     * route is cleared otherwise. The options are then built with whichever of the two was kept,
     * along with singleTop and restoreState.
     */
    // Out: a copy of Navigation's NavOptions builder over its minified types (the served library builds them itself); nothing in the app calls it.
    /*
    public static final d0_2 buildNavOptions(Function1 optionsBuilder) {
        Intrinsics.f(optionsBuilder, "optionsBuilder");
        NavigateBuilder navigateBuilder = new NavigateBuilder();
        optionsBuilder.invoke(navigateBuilder);
        boolean singleTop = navigateBuilder.b;
        d0_2.a_2 builder = navigateBuilder.a;
        builder.getClass();
        boolean restoreState = navigateBuilder.c;
        builder.getClass();
        String popUpToRoute = navigateBuilder.e;
        if (popUpToRoute != null) {
            boolean inclusive = navigateBuilder.f;
            boolean saveState = navigateBuilder.g;
            builder.b = popUpToRoute;
            builder.a = -1;
            builder.c = inclusive;
            builder.d = saveState;
        } else {
            int popUpToId = navigateBuilder.d;
            boolean inclusive = navigateBuilder.f;
            boolean saveState = navigateBuilder.g;
            builder.a = popUpToId;
            builder.b = null;
            builder.c = inclusive;
            builder.d = saveState;
        }
        String route = builder.b;
        return route != null ? new d0_2(singleTop, restoreState, route, builder.c, builder.d, builder.e, builder.f, builder.g, builder.h)
                : new d0_2(singleTop, restoreState, builder.a, builder.c, builder.d, builder.e, builder.f, builder.g, builder.h);
    }
    */

    /**
     * Copies chunks from packet into dst until dst is full, maxBytes has been reached, or no next
     * chunk exists. Returns the number of bytes copied, which is 0 when there is no first chunk.
     */
    // Out: a copy of a Ktor I/O internal (ByteReadPacket reading); Ktor isn't in the build and nothing in the app calls it.
    /*
    public static final int readChannelInto(o_2 packet, ByteBuffer dst, int maxBytes) {
        try {
            Intrinsics.f(packet, "<this>");
            Intrinsics.f(dst, "dst");
            boolean releaseHead = true;
            dv.a_2 head = r0_2.o(packet, 1);
            int copied = 0;
            if (head != null) {
                copied = 0;
                Throwable error;
                while (true) {
                    boolean hasMore;
                    try {
                        int limit = dst.limit();
                        int position = dst.position();
                        i_2 headState = head.x;
                        ((Buffer) dst).limit(Math.min(limit, headState.c - headState.b + position));
                        int remaining = dst.remaining();
                        w4_2.t(head.w, dst, head.x.b);
                        ((Buffer) dst).limit(limit);
                        copied += remaining;
                        // maxBytes is compared only after a whole chunk has been copied.
                        hasMore = dst.hasRemaining() && copied < maxBytes;
                    } catch (Throwable t) {
                        error = t;
                        break;
                    }
                    if (hasMore) {
                        dv.a_2 next;
                        try {
                            next = r0_2.p(packet, head);
                        } catch (Throwable t) {
                            error = t;
                            releaseHead = false;
                            break;
                        }
                        if (next != null) {
                            head = next;
                            continue;
                        }
                        releaseHead = false;
                    }
                    // Once r0_2.p has been called for this head, this method no longer calls
                    // r0_2.i on it, whether r0_2.p returned null or threw.
                    if (releaseHead) {
                        r0_2.i(packet, head);
                    }
                    return copied;
                }
                if (releaseHead) {
                    r0_2.i(packet, head);
                }
                throw error;
            }
            return copied;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }
    */

    /**
     * Fills buffer completely or throws EOFException stating how many bytes are still missing. A
     * chunk that fits is copied whole and released before the next one is read.
     */
    // Out: a copy of a Ktor I/O internal (ByteReadPacket reading); Ktor isn't in the build and nothing in the app calls it.
    /*
    public static final void fillBufferFromPacket(j_2 packet, ByteBuffer buffer) {
        try {
            Intrinsics.f(packet, "<this>");
            while (buffer.hasRemaining()) {
                dv.a_2 head = packet.prepareRead(1);
                if (head == null) {
                    break;
                }
                int remaining = buffer.remaining();
                i_2 headState = head.x;
                int available = headState.c - headState.b;
                // A chunk larger than the space left is copied only up to that space and its
                // position is stored via setHeadPosition. The loop then ends because buffer is
                // full, so the EOF check passes. Example: 5 bytes free and 8 available copies 5.
                if (remaining < available) {
                    w4_2.O(head, buffer, remaining);
                    packet.setHeadPosition(headState.b);
                    break;
                }
                w4_2.O(head, buffer, available);
                packet.releaseHead$ktor_io(head);
            }
            if (buffer.hasRemaining()) {
                throw new EOFException("Not enough data in packet to fill buffer: " + buffer.remaining() + " more bytes required");
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }
    */

    /**
     * NFD splits accented letters into a base letter plus combining marks (category Mn), which the
     * pattern then removes, so "Café" becomes "Cafe". Letters with no decomposition, such as "ø",
     * are kept. The result stays in NFD.
     */
    public static String stripDiacritics(String text) {
        Intrinsics.checkNotNullParameter(text, "<this>");
        String normalized = Normalizer.normalize(text, Normalizer.Form.NFD);
        Intrinsics.checkNotNullExpressionValue(normalized, "normalize(this, Normalizer.Form.NFD)");
        Pattern pattern = Pattern.compile("\\p{Mn}+");
        Intrinsics.checkNotNullExpressionValue(pattern, "compile(pattern)");
        String stripped = pattern.matcher(normalized).replaceAll("");
        Intrinsics.checkNotNullExpressionValue(stripped, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
        return stripped;
    }

    // Out: a copy of Compose's LocalContext resources read over its minified members; the app's composables call the library's own.
    /*
    public static final Resources getLocalResources(Composer composer) {
        e0_2$b compositionMarker = n0.e0_2.a_5;
        composer.p(x0_2.a_5);
        Resources resources = ((Context) composer.p(x0_2.b_4)).getResources();
        Intrinsics.e(resources, "LocalContext.current.resources");
        return resources;
    }
    */

    // Out: a copy of Compose's Modifier.semantics over its minified node class; the app calls the library's own.
    /*
    public static final Modifier withProperties(Modifier modifier, boolean mergeDescendants, Function1 properties) {
        Intrinsics.f(modifier, "<this>");
        Intrinsics.f(properties, "properties");
        return modifier.x0(new m_2(mergeDescendants, properties, k2_2.a_5));
    }
    */

    /**
     * Returns true when the argument is null, or when the argument is a b_2 and the receiver an
     * a_2. Returns false when the receiver is a b_2 and the argument an a_2. In every other case
     * it returns true unless c and d both match and the argument's a(o0_2Var) is no greater than
     * the receiver's.
     */
    // Out: a copy of a Paging internal (load state comparison) over minified types; nothing in the app calls it.
    /*
    public static boolean shouldUpdateCache(v2_2 v2_2Var, v2_2 v2_2Var2, o0_2 o0_2Var) {
        Intrinsics.f(v2_2Var, "<this>");
        if (v2_2Var2 == null || ((v2_2Var2 instanceof v2_2.b_2) && (v2_2Var instanceof v2_2.a_2))) {
            return true;
        }
        if (!(v2_2Var instanceof v2_2.b_2) || !(v2_2Var2 instanceof v2_2.a_2)) {
            return (v2_2Var.c == v2_2Var2.c && v2_2Var.d == v2_2Var2.d && v2_2Var2.a(o0_2Var) <= v2_2Var.a(o0_2Var)) ? false : true;
        }
        return false;
    }
    */

    /**
     * Anonymous classes have an empty simple name, so their full name is used instead. The
     * identity hash is padded to at least 7 hex digits: 0x1a2b prints as Foo@0001a2b.
     */
    public static final String describeObjectIdentity(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "obj");
        String simpleName = obj.getClass().isAnonymousClass() ? obj.getClass().getName() : obj.getClass().getSimpleName();
        String format = String.format("%07x", Arrays.copyOf(new Object[]{Integer.valueOf(System.identityHashCode(obj))}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        StringBuilder sb = new StringBuilder();
        sb.append(simpleName);
        sb.append('@');
        sb.append(format);
        return sb.toString();
    }

    // Out: builds a free-sport row of another version's program screen (zt.j_2, a minified class no file holds); nothing in the app calls it.
    /*
    public static final zt.j_2 toFreeSportItem(WorkoutItemInProgram.SportInProgram program, boolean isMetric, TimeZone timeZone) {
        Intrinsics.f(program, "<this>");
        Intrinsics.f(timeZone, "timeZone");
        String name = program.getName();
        Calendar calendar = WorkoutItemInProgramKt.setDate(program, timeZone);
        String date = WorkoutItemInProgramKt.getDate(program, timeZone);
        String hour = WorkoutItemInProgramKt.getHour(program, timeZone);
        Integer duration = program.getDuration();
        // A missing duration is passed on as 0.
        int durationValue = duration != null ? duration.intValue() : 0;
        String formattedDuration = WorkoutItemInProgramKt.setDuration(program);
        Double distance = program.getDistance();
        String formattedDistance = WorkoutItemInProgramKt.getDistance(program, isMetric);
        SportDistanceType type = SportDistanceType.Companion.getType(program.getDistanceType());
        String technicalNotes = program.getTechnicalNotes();
        String description = program.getDescription();
        String imgUrl = program.getImgUrl();
        String anotations = program.getAnotations();
        return new zt.j_2(R.string.txt_free_sport, name, isMetric, true, calendar, date, hour, durationValue, formattedDuration, distance, type,
                formattedDistance, technicalNotes, description, anotations, imgUrl, null, null, null, null, 1967104);
    }
    */

    // Out: a copy of Compose's Size.toRect over its minified geometry members; nothing in the app calls it.
    /*
    public static final c1.d_2 toRect(long size) {
        int offsetField = c1.c_2.e;
        return sa.a_2.n(c1.c_2.b, size);
    }
    */

    public static final Throwable unwrapCancellationException(Throwable error) {
        Throwable current;
        CancellationException cancellation;
        // Follows getCause through nested CancellationExceptions and returns the first cause that
        // is not one. For example, Cancellation(Cancellation(IOException)) yields the IOException.
        // If the chain ends in null, the original error is returned.
        for (current = error; current instanceof CancellationException; current = cancellation.getCause()) {
            cancellation = (CancellationException) current;
            // A cancellation that is its own cause cannot be unwrapped further
            if (Intrinsics.areEqual(current, cancellation.getCause())) {
                return error;
            }
        }
        return current != null ? current : error;
    }

    public static boolean isValidEmail(String email) {
        Intrinsics.checkNotNullParameter(email, "email");
        Pattern pattern = Pattern.compile("[a-zA-Z0-9._-]+@[a-zA-Z0-9-.]+[.][a-zA-Z0-9-.]{2,}");
        Intrinsics.checkNotNullExpressionValue(pattern, "compile(pattern)");
        Matcher matcher = pattern.matcher(email);
        Intrinsics.checkNotNullExpressionValue(matcher, "nativePattern.matcher(input)");
        String found = !matcher.matches() ? null : matcher.group();
        return !(found == null || found.length() == 0);
    }

    /**
     * Moves min(c - b of other, maxBytes) bytes onto the end of target, then advances both sides
     * by that count.
     */
    // Out: a copy of a Ktor I/O internal (Buffer append); Ktor isn't in the build and nothing in the app calls it.
    /*
    public static final int appendBufferBytes(cv.e_2 target, cv.e_2 other, int maxBytes) {
        Intrinsics.f(other, "other");
        i_2 otherState = other.x;
        int count = Math.min(otherState.c - otherState.b, maxBytes);
        i_2 targetState = target.x;
        int limit = targetState.a;
        int writePosition = targetState.c;
        int freeSpace = limit - writePosition;
        // When the bytes do not fit before target's limit, the call throws if capacity minus write
        // position is still too small, and otherwise may raise the limit to capacity. Example:
        // capacity 100, limit 90, write position 85. Appending 10 passes (100 - 85 = 15) and
        // raises the limit to 100, while appending 20 throws. Appending exactly 5 raises nothing,
        // because 85 + 5 - 90 is 0.
        if (freeSpace <= count) {
            int capacity = target.y;
            if (capacity - limit + freeSpace < count) {
                throw new IllegalArgumentException("Can't append buffer: not enough free space at the end");
            }
            if (writePosition + count - limit > 0) {
                targetState.a = capacity;
            }
        }
        int readPosition = otherState.b;
        zu.b_2.a(other.w, target.w, readPosition, count, writePosition);
        other.c(count);
        target.a(count);
        return count;
    }
    */

    /**
     * Long and Integer are widened to double, so longs beyond 2^53 lose precision. Null maps to
     * p.f. Float, Character and every other type throw.
     */
    // Out: a copy of a Google Analytics measurement internal (its script values), not served as API; nothing in the app calls it.
    /*
    public static p wrapValue(Object value) {
        if (value == null) {
            return p.f;
        }
        if (value instanceof String) {
            return new s_2((String) value);
        }
        if (value instanceof Double) {
            return new com.google.android.gms.internal.measurement.i_2((Double) value);
        }
        if (value instanceof Long) {
            return new com.google.android.gms.internal.measurement.i_2(((Long) value).doubleValue());
        }
        if (value instanceof Integer) {
            return new com.google.android.gms.internal.measurement.i_2(((Integer) value).doubleValue());
        }
        if (!(value instanceof Boolean)) {
            throw new IllegalArgumentException("Invalid value type");
        }
        return new g_2((Boolean) value);
    }
    */

    public static void checkExactArgCount(int count, List list, String operation) {
        if (list.size() != count) {
            throw new IllegalArgumentException(String.format("%s operation requires %s parameters found %s", operation, Integer.valueOf(count), Integer.valueOf(list.size())));
        }
    }

    // ZigZag decoding as used by protobuf varints
    public static int zigZagDecode(int value) {
        // Worked examples: 3 becomes -(1) ^ 1 = -2, and 4 becomes 0 ^ 2 = 2. The unsigned shift
        // keeps the sign bit from spreading into the result.
        return -(value & 1) ^ value >>> 1;
    }

    /**
     * Takes a callback plus an optional initial value. Without one, the first visited end of the
     * array seeds the accumulator and the walk starts one step further in. An empty array with no
     * initial value throws.
     */
    // Out: a copy of a Google Analytics measurement internal (its script runtime), not served as API; nothing in the app calls it.
    /*
    public static p reduceArray(com.google.android.gms.internal.measurement.f array, a3.a_2 state, ArrayList args, boolean fromLeft) {
        checkMinArgCount(1, args, "reduce");
        checkMaxArgCount(2, args, "reduce");
        p callback = state.b((p) args.get(0));
        if (!(callback instanceof com.google.android.gms.internal.measurement.j_2)) {
            throw new IllegalArgumentException("Callback should be a method");
        }
        p accumulator;
        if (args.size() == 2) {
            accumulator = state.b((p) args.get(1));
            if (accumulator instanceof com.google.android.gms.internal.measurement.h_2) {
                throw new IllegalArgumentException("Failed to parse initial value");
            }
        } else {
            if (array.v() == 0) {
                throw new IllegalStateException("Empty array with no initial value error");
            }
            accumulator = null;
        }
        com.google.android.gms.internal.measurement.j_2 method = (com.google.android.gms.internal.measurement.j_2) callback;
        int size = array.v();
        int index = fromLeft ? 0 : size - 1;
        int end = fromLeft ? size - 1 : 0;
        int step = true == fromLeft ? 1 : -1;
        // With a single element and no initial value, the loop never runs and that element is
        // returned as it is.
        if (accumulator == null) {
            accumulator = array.w(index);
            index += step;
        }
        // (end - index) * step stays non-negative until index passes end in the walking direction.
        // For size 3 from the right, index goes 2, 1, 0 and stops at -1. Indices where array.z is
        // false are skipped. The callback receives accumulator, element, index and array, in that
        // order.
        for (; (end - index) * step >= 0; index += step) {
            if (array.z(index)) {
                accumulator = method.a(state,
                        Arrays.asList(new p[]{accumulator, array.w(index),
                        new com.google.android.gms.internal.measurement.i_2((double) index), array}));
                if (accumulator instanceof com.google.android.gms.internal.measurement.h_2) {
                    throw new IllegalStateException("Reduce operation failed");
                }
            }
        }
        return accumulator;
    }
    */

    /**
     * Converts recursively. A null entity gives p.e. Code 1 gives s_2, 2 a number, 3 g_2, and 4 a
     * q_2 built from the converted children. When the value is absent, code 1 returns p.l, while
     * codes 2 and 3 wrap null. Code 0 and codes above 4 throw.
     */
    // Out: a copy of a Google Analytics measurement internal (its script values), not served as API; nothing in the app calls it.
    /*
    public static p valueToEntity(t3_2 entity) {
        if (entity == null) {
            return p.e;
        }
        int type = t.f.c(entity.r());
        if (type == 0) {
            throw new IllegalArgumentException("Unknown type found. Cannot convert entity");
        }
        if (type == 1) {
            if (entity.u()) {
                return new s_2(entity.v());
            }
            return p.l;
        }
        if (type == 2) {
            if (entity.y()) {
                return new com.google.android.gms.internal.measurement.i_2(entity.z());
            }
            return new com.google.android.gms.internal.measurement.i_2(null);
        }
        if (type == 3) {
            if (entity.w()) {
                return new g_2(entity.x());
            }
            return new g_2(null);
        }
        if (type != 4) {
            String description = String.valueOf(entity);
            int capacity = description.length() + 16;
            String message = androidx.activity.result.d_2.e(new StringBuilder(capacity), "Invalid entity: ", description);
            throw new IllegalStateException(message);
        }
        List<t3_2> children = entity.s();
        ArrayList converted = new ArrayList<>();
        for (t3_2 child : children) {
            converted.add(valueToEntity(child));
        }
        return new q_2(entity.t(), converted);
    }
    */

    public static void checkMinArgCount(int count, List list, String operation) {
        if (list.size() < count) {
            throw new IllegalArgumentException(String.format("%s operation requires at least %s parameters found %s", operation, Integer.valueOf(count), Integer.valueOf(list.size())));
        }
    }

    /**
     * Long form of the same rule: 1L decodes to -1L and 2L to 1L.
     */
    public static long zigZagDecodeLong(long value) {
        return -(value & 1L) ^ value >>> 1;
    }

    /**
     * Walks the indices from array.u(). A result whose e() equals stopValue ends the walk at once
     * and returns what was kept so far, without that result. A null keepValue keeps every other
     * result; otherwise only results whose e() equals keepValue are passed to result.y with their
     * source index.
     */
    // Out: a copy of a Google Analytics measurement internal (its script runtime), not served as API; nothing in the app calls it.
    /*
    public static com.google.android.gms.internal.measurement.f filterArray(com.google.android.gms.internal.measurement.f array, a3.a_2 state, com.google.android.gms.internal.measurement.o_2 callback, Boolean stopValue, Boolean keepValue) {
        com.google.android.gms.internal.measurement.f result = new com.google.android.gms.internal.measurement.f();
        Iterator<Integer> indices = array.u();
        while (indices.hasNext()) {
            int index = indices.next().intValue();
            if (array.z(index)) {
                p value = callback.a(state,
                        Arrays.asList(new p[]{array.w(index),
                        new com.google.android.gms.internal.measurement.i_2((double) index), array}));
                if (value.e().equals(stopValue)) {
                    return result;
                }
                if (keepValue == null || value.e().equals(keepValue)) {
                    result.y(index, value);
                }
            }
        }
        return result;
    }
    */

    public static void checkMaxArgCount(int count, ArrayList list, String operation) {
        if (list.size() > count) {
            throw new IllegalArgumentException(String.format("%s operation requires at most %s parameters found %s", operation, Integer.valueOf(count), Integer.valueOf(list.size())));
        }
    }

    /**
     * Null gives false. Examples: 3.0 gives true, 3.5 false and -1.0 false, while -0.0 gives true
     * because it is >= 0.0 and equals its own floor.
     */
    // Out: a copy of a Google Analytics measurement internal (its script values), not served as API; nothing in the app calls it.
    /*
    public static boolean isNonNegativeInteger(p measurementValue) {
        if (measurementValue == null) {
            return false;
        }
        Double d = measurementValue.d();
        return !d.isNaN() && d >= 0.0 && d.equals(Math.floor(d));
    }
    */

    /**
     * A null or empty id throws an IllegalArgumentException naming it. A non-numeric id fails in
     * Integer.parseInt with NumberFormatException, which is itself an IllegalArgumentException. A
     * number for which b0_2.H0.get returns null also throws.
     */
    // Out: a copy of a Google Analytics measurement internal (its script commands), not served as API; nothing in the app calls it.
    /*
    public static b0_2 commandFromId(String id) {
        b0_2 command;
        if (id != null && !id.isEmpty()) {
            int parseInt = Integer.parseInt(id);
            command = (b0_2) b0_2.H0.get(parseInt);
        } else {
            command = null;
        }
        if (command == null) {
            throw new IllegalArgumentException(String.format("Unsupported commandId %s", id));
        }
        return command;
    }
    */

    // True unless the byte is a UTF-8 continuation byte
    public static boolean isUtf8LeadByte(byte leadByte) {
        // Continuation bytes 0x80 to 0xBF read as -128 to -65 in a signed Java byte, so every
        // other value is above -65. For example, 0xC3 is -61 and counts as a lead byte.
        return leadByte > -65;
    }

    /**
     * Values of different classes are never equal. NaN never equals anything, itself included.
     * Double.equals makes 0.0 and -0.0 unequal. A t_2 or n_2 always equals another of its own
     * class, and any other class falls back to reference identity.
     */
    // Out: a copy of a Google Analytics measurement internal (its script values), not served as API; nothing in the app calls it.
    /*
    public static boolean valuesEqual(p measurementValue, p measurementValue2) {
        if (!measurementValue.getClass().equals(measurementValue2.getClass())) {
            return false;
        }
        if ((measurementValue instanceof t_2) || (measurementValue instanceof n_2)) {
            return true;
        }
        if (measurementValue instanceof com.google.android.gms.internal.measurement.i_2) {
            if (Double.isNaN(measurementValue.d().doubleValue()) || Double.isNaN(measurementValue2.d().doubleValue())) {
                return false;
            }
            return measurementValue.d().equals(measurementValue2.d());
        } else if (measurementValue instanceof s_2) {
            return measurementValue.c().equals(measurementValue2.c());
        } else {
            if (measurementValue instanceof g_2) {
                return measurementValue.e().equals(measurementValue2.e());
            }
            return measurementValue == measurementValue2;
        }
    }
    */

    /**
     * Truncates toward zero, then wraps modulo 2^32 through long before narrowing to int. NaN,
     * infinities and both zeros give 0. Java's % keeps the dividend's sign, so negative inputs
     * stay negative before narrowing. Examples: -1.7 gives -1, 4294967297.0 gives 1, and 3.0E9
     * stays 3000000000 as a long and narrows to -1294967296.
     */
    public static int toUint32Int(double value) {
        if (!Double.isNaN(value) && !Double.isInfinite(value) && value != 0.0) {
            double sign = value > 0.0 ? 1 : -1;
            return (int) (long) (Math.floor(Math.abs(value)) * sign % 4.294967296E09);
        }
        return 0;
    }

    // Out: a copy of Ktor's ByteReadChannel(ByteArray); Ktor isn't in the build and nothing in the app calls it.
    /*
    public static final io.ktor.utils.io.a_2 byteReadChannelOf(byte[] content) {
        Intrinsics.f(content, "content");
        int length = content.length;
        Object emptyChannel = io.ktor.utils.io.a_2.m;
        // ByteBuffer.wrap shares the array rather than copying it, so later writes to content show
        // through the channel.
        ByteBuffer buffer = ByteBuffer.wrap(content, 0, length);
        Intrinsics.e(buffer, "wrap(content, offset, length)");
        return new io.ktor.utils.io.a_2(buffer);
    }
    */

    /**
     * Reads the wrapped int as unsigned: -1.0 gives 4294967295, and a wrapped -1294967296 becomes
     * 3000000000.
     */
    public static long toUint32Long(double value) {
        return toUint32Int(value) & 0xffffffffL;
    }

    // Out: decompiled Compose output over minified Compose internals (the inlined Box, a Color-taking background whose JVM name Java can't call); the weight screen's call names app.components.TextActionButton's parameters (textColor, onClick) and goes there.
    /*
    public static final void TextActionButton(int changed, int defaults, long backgroundColor, long contentColor, Composer composer, Modifier modifier, g1.c_2 icon, String text, Function0 onClickButton, boolean enabled) {
        Intrinsics.f(text, "text");
        Intrinsics.f(onClickButton, "onClickButton");
        n0.i_2 restartComposer = composer.s(-1092455897);
        int modifierDefault = defaults & 1;
        int dirty;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 0xe) == 0) {
            currentModifier = modifier;
            dirty = (restartComposer.I(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= restartComposer.I(text) ? 32 : 16;
        }
        int iconDefault = defaults & 4;
        if (iconDefault != 0) {
            dirty |= 0x80;
        }
        int enabledDefault = defaults & 8;
        if (enabledDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= restartComposer.c(enabled) ? 2048 : 1024;
        }
        if ((defaults & 0x10) != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0xe000) == 0) {
            dirty |= restartComposer.k(backgroundColor) ? 16384 : 8192;
        }
        if ((defaults & 0x20) != 0) {
            dirty |= 0x30000;
        } else if ((changed & 0x70000) == 0) {
            dirty |= restartComposer.k(contentColor) ? 131072 : 65536;
        }
        if ((defaults & 0x40) != 0) {
            dirty |= 1572864;
        } else if ((changed & 0x380000) == 0) {
            dirty |= restartComposer.I(onClickButton) ? 1048576 : 524288;
        }
        g1.c_2 currentIcon;
        // Each parameter owns a 3-bit slot in dirty. The body is skipped only when every compared
        // slot reads as unchanged and the composer allows skipping. icon is never compared, so
        // skipping also requires icon to be defaulted, and a passed icon always runs the body.
        if (iconDefault == 4 && (0x2db6db & dirty) == 599186 && restartComposer.v()) {
            restartComposer.y();
            currentIcon = icon;
        } else {
            Modifier.a_2 companion = Modifier.a_2.w;
            if (modifierDefault != 0) {
                currentModifier = companion;
            }
            if (iconDefault != 0) {
                currentIcon = null;
            } else {
                currentIcon = icon;
            }
            if (enabledDefault != 0) {
                enabled = true;
            }
            e0_2$b compositionMarker = n0.e0_2.a_5;
            Modifier boxModifier = e1.g_2.h(R.color.gray, restartComposer, p1_2.f(currentModifier), 733328855);
            c0_2 measurePolicy = x.j_2.c(y0.a_2.a_3.a, false, restartComposer);
            restartComposer.e(-1323940314);
            k2.c_2 density = (k2.c_2) restartComposer.p(t1_2.e_4);
            k2.l_2 layoutDirection = (k2.l_2) restartComposer.p(t1_2.k_4);
            androidx.compose.ui.platform.t3_2 viewConfiguration = (androidx.compose.ui.platform.t3_2) restartComposer.p(t1_2.p_2);
            s1.g_2.r.getClass();
            z_2$a nodeFactory = s1.g_2.a_2.b_4;
            u0.a_2 skippableContent = r_2.b(boxModifier);
            if (!(restartComposer.a instanceof n0.Applier)) {
                oa.a_2.F();
                throw null;
            }
            restartComposer.u();
            if (restartComposer.L) {
                restartComposer.J(nodeFactory);
            } else {
                restartComposer.A();
            }
            restartComposer.x = false;
            l1.c_2.w(restartComposer, measurePolicy, s1.g_2.a_2.e_4);
            l1.c_2.w(restartComposer, density, s1.g_2.a_2.d_5);
            l1.c_2.w(restartComposer, layoutDirection, s1.g_2.a_2.f);
            s3_2.g(0, skippableContent, de.e_2.i(restartComposer, viewConfiguration, s1.g_2.a_2.g, restartComposer), restartComposer, 2058660585);
            if (currentIcon == null) {
                restartComposer.e(-1203942117);
                Modifier paddedModifier = ModifierFactory.E(companion, 16);
                // dirty is shifted and masked because the callee's parameter order differs, so
                // each slot must land where that callee expects it.
                int shifted = dirty >> 3;
                AppHelpers.PrimaryButton(shifted & 0x70000 | (shifted & 0xe | 0x180 | dirty >> 6 & 0x70 | shifted & 0x1c00 | 0xe000 & shifted), 0, backgroundColor, contentColor, restartComposer, paddedModifier,
                        text, onClickButton, enabled);
                restartComposer.U(false);
            } else {
                restartComposer.e(-1203941791);
                Modifier paddedModifier = ModifierFactory.E(companion, 16);
                int shifted = dirty >> 3;
                a6.b_2.f(dirty & 0x70 | 0x206 | shifted & 0x1c00 | shifted & 0xe000 | 0x380000 & dirty, 32, backgroundColor, contentColor, restartComposer, paddedModifier, currentIcon, text, onClickButton,
                        false);
                restartComposer.U(false);
            }
            androidx.appcompat.view.menu.r_2.i(restartComposer, false, true, false, false);
        }
        // If the composer returns a scope, it is given kj.s_2 holding the same arguments so this
        // function can be run again with them.
        z1_2 scope = restartComposer.X();
        if (scope != null) {
            scope.d = new kj.s_2(changed, defaults, backgroundColor, contentColor, currentModifier, currentIcon, text, onClickButton, enabled);
        }
    }
    */

    /**
     * NaN becomes 0.0. Infinities and zeros, including -0.0, come back unchanged. Other values
     * lose their fraction toward zero: -2.7 gives -2.0 and 2.7 gives 2.0.
     */
    public static double truncateDouble(double doubleValue) {
        if (Double.isNaN(doubleValue)) {
            return 0.0d;
        }
        if (!Double.isInfinite(doubleValue) && doubleValue != 0.0d && doubleValue != 0.0d) {
            double sign = doubleValue > 0.0 ? 1 : -1;
            doubleValue = Math.floor(Math.abs(doubleValue)) * sign;
        }
        return doubleValue;
    }

    // Out: a copy of a Compose shape factory over a minified class (d0.e_2) that could be RoundedCornerShape or a corner size; nothing in the app calls it.
    /*
    public static final d0.e_2 cornerShape(int percent) {
        return new d0.e_2(percent);
    }
    */

    /**
     * p.f maps back to null and p.e to the empty string. Any other value whose d() is not NaN is
     * returned as a Double, and the rest fall back to c().
     */
    // Out: a copy of a Google Analytics measurement internal (its script values), not served as API; nothing in the app calls it.
    /*
    public static Object valueToObject(p measurementValue) {
        if (p.f.equals(measurementValue)) {
            return null;
        }
        if (p.e.equals(measurementValue)) {
            return "";
        }
        if (!measurementValue.d().isNaN()) {
            return measurementValue.d();
        }
        return measurementValue.c();
    }
    */

    // Out: decompiled Compose output (Material's Divider) over minified Compose internals; nothing in the app calls it.
    /*
    public static final void BackgroundSpacer(float thickness, float startIndent, int changed, int defaults, long color, Composer composer, Modifier modifier) {
        n0.i_2 restartComposer = composer.s(-1249392198);
        int modifierDefault = defaults & 1;
        int dirty;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 0xe) == 0) {
            currentModifier = modifier;
            dirty = (restartComposer.I(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= ((defaults & 2) == 0 && restartComposer.k(color)) ? 32 : 16;
        }
        int thicknessDefault = defaults & 4;
        if (thicknessDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= restartComposer.h(thickness) ? 256 : 128;
        }
        int indentDefault = defaults & 8;
        if (indentDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= restartComposer.h(startIndent) ? 2048 : 1024;
        }
        // 1170 marks all four compared slots as unchanged. Only then, and when the composer allows
        // skipping, is drawing skipped.
        if ((dirty & 0x16db) == 1170 && restartComposer.v()) {
            restartComposer.y();
        } else {
            restartComposer.w0();
            Modifier companion = Modifier.a_2.w;
            if ((changed & 1) != 0 && !restartComposer.b0()) {
                restartComposer.y();
            } else {
                if (modifierDefault != 0) {
                    currentModifier = companion;
                }
                if ((defaults & 2) != 0) {
                    e0_2$b compositionMarker = n0.e0_2.a_5;
                    color = z_2.b(((g0.b0_2) restartComposer.p(g0.c0_2.a_5)).f(), 0.12F);
                }
                if (thicknessDefault != 0) {
                    thickness = 1;
                }
                if (indentDefault != 0) {
                    startIndent = 0;
                }
            }
            restartComposer.V();
            e0_2$b compositionMarker = n0.e0_2.a_5;
            // A zero indent leaves the modifier as it is.
            Modifier indentModifier = startIndent != 0.0F ? ModifierFactory.I(companion, startIndent, 0.0F, 0.0F, 0.0F, 14) : companion;
            restartComposer.e(1228914189);
            // A zero thickness means a single physical pixel
            float targetThickness = k2.e_2.d(thickness, 0.0F) ? 1.0F / ((k2.c_2) restartComposer.p(t1_2.e_4)).getDensity() : thickness;
            restartComposer.U(false);
            x.j_2.a(ModifierFactory.h(p1_2.g(p1_2.f(currentModifier.x0(indentModifier)), targetThickness), color), restartComposer, 0);
        }
        z1_2 scope = restartComposer.X();
        if (scope != null) {
            scope.d = new w0_2(thickness, startIndent, changed, defaults, color, currentModifier);
        }
    }
    */

    // Out: a copy of a Google Analytics measurement internal (its script runtime), not served as API; nothing in the app calls it.
    /*
    public static void incrementCounter(a3.a_2 state) {
        // The counter is read, incremented and range-checked before it is stored, so the stored
        // value never exceeds 1,000,000. The call that would reach 1,000,001 throws and leaves
        // 1,000,000 stored.
        int counter = toUint32Int(state.h("runtime.counter").d() + 1.0);
        if (counter > 1000000) {
            throw new IllegalStateException("Instructions allowed exceeded");
        }
        state.f("runtime.counter", new com.google.android.gms.internal.measurement.i_2((double) counter));
    }
    */

    public static Mutex createMutex() {
        return MutexKt.Mutex(false);
    }

    /**
     * f goes into the high 32 bits and f2 into the low 32. The mask stops f2's sign bit from
     * spreading upward. Example: (1f, 2f) packs to 0x3F80000040000000.
     */
    // Out: a copy of Compose's Offset packing over its minified members; nothing in the app calls it.
    /*
    public static final long packOffset(float f, float f2) {
        long floatToIntBits = Float.floatToIntBits(f);
        long packed = Float.floatToIntBits(f2) & 0xffffffffL | floatToIntBits << 32;
        int sizeField = c1.f.d;
        return packed;
    }
    */

    /**
     * Nothing is written without a user, even when a password is given. Both parts pass through
     * ru.a_2.f, and the output ends in '@' so a host can follow directly.
     */
    // Out: a copy of Ktor's URL user-info writer (ru.a_2.f, its minified URL encoder); Ktor isn't in the build and nothing in the app calls it.
    /*
    public static final void appendUserInfo(StringBuilder builder, String user, String password) {
        if (user == null) {
            return;
        }
        builder.append(ru.a_2.f(user, false));
        if (password != null) {
            builder.append(':');
            builder.append(ru.a_2.f(password, false));
        }
        builder.append("@");
    }
    */

    public static void showTryAgainDialog(Context activity, FragmentManager fragmentManager) {
        String title = activity.getString(R.string.txt_ops);
        String subtitle = activity.getString(R.string.txt_something_didnt_go_well);
        String message = activity.getString(R.string.msg_impossible_to_perform_the_action);
        String secondMessage = activity.getString(R.string.txt_password_update_error_message_2);
        String buttonText = activity.getString(R.string.btn_txt_try_again);
        LevelResultScreen level = LevelResultScreen.ERROR;
        TypeResultScreen type = TypeResultScreen.DOUBLE_TEXT;
        ResultData data = new ResultData(title, subtitle, message, secondMessage, null, buttonText, null, null, null, null, null,
                null, null, null, null, false, type, level, null, null);
        ResultScreenFragment fragment = new ResultScreenFragment();
        fragment.setResultData(data);
        fragment.show(fragmentManager, "TRY_AGAIN_DIALOG");
    }

    public static void showLeaveWithoutSavingDialog(Context activity, FragmentManager fragmentManager, ResultScreenFragment.ActionCallback callback) {
        String title = activity.getString(R.string.txt_warning);
        String subtitle = activity.getString(R.string.txt_going_to_leave_without_saving);
        String message = activity.getString(R.string.txt_are_you_sure_leave);
        String confirmText = activity.getString(R.string.txt_yes_leave);
        String cancelText = activity.getString(R.string.txt_no_leave_and_editing);
        LevelResultScreen level = LevelResultScreen.WARNING;
        TypeResultScreen type = TypeResultScreen.DOUBLE_BUTTON_TEXT;
        ResultData data = new ResultData(title, subtitle, message, null, null, confirmText, cancelText, null, null, null, null,
                null, null, null, null, false, type, level, null, callback);
        ResultScreenFragment fragment = new ResultScreenFragment();
        fragment.setResultData(data);
        fragment.show(fragmentManager, "LEAVE_WITHOUT_SAVING_DIALOG");
    }

    public static void requireArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Six-character values are accepted with or without a leading '#', so "1A2B3C" is parsed as
     * "#1A2B3C". Null, other shapes, and anything Color.parseColor rejects fall back to opaque
     * white.
     */
    public static int parseHexColor(String color) {
        int parsed;
        try {
            if (color != null) {
                if (StringsKt.startsWith(color, "#", false) && StringsKt.removePrefix(color, "#").length() == 6) {
                    parsed = Color.parseColor(color);
                } else if (!StringsKt.startsWith(color, "#", false) && color.length() == 6) {
                    parsed = Color.parseColor("#".concat(color));
                } else {
                    parsed = Color.parseColor("#FFFFFF");
                }
            } else {
                parsed = Color.parseColor("#FFFFFF");
            }
        } catch (Exception e) {
            parsed = Color.parseColor("#FFFFFF");
        }
        return parsed;
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException("Argument must not be null");
        }
    }

    // Out: a copy of navigation-compose's composable() graph builder over its minified types; the app's graphs call the library's own.
    /*
    public static void addDestinationToGraph(g4.z_2 graphBuilder, String route, ArrayList arguments, u0.a_2 content, int defaults) {
        Iterable argumentList = arguments;
        Iterable emptyList = ew.v_2.w;
        // Bit 2 of defaults replaces arguments with an empty list, and bit 4 selects an empty
        // deepLinks list.
        if ((defaults & 2) != 0) {
            argumentList = emptyList;
        }
        Iterable deepLinks = (defaults & 4) == 0 ? null : emptyList;
        Intrinsics.f(graphBuilder, "<this>");
        Intrinsics.f(route, "route");
        Intrinsics.f(argumentList, "arguments");
        Intrinsics.f(deepLinks, "deepLinks");
        g4.l0_2 navigatorProvider = graphBuilder.g;
        navigatorProvider.getClass();
        i4.d_2 composeNavigator = (i4.d_2) navigatorProvider.b(g4.l0_2.a_2.a(i4.d_2.class));
        w_2 destination = new i4.d_2.a_2(composeNavigator, content);
        destination.s(route);
        for (g4.e_2 namedArgument : (Iterable<g4.e_2>) argumentList) {
            String argumentName = namedArgument.a;
            Intrinsics.f(argumentName, "argumentName");
            g4.j_2 argument = namedArgument.b;
            Intrinsics.f(argument, "argument");
            destination.C.put(argumentName, argument);
        }
        // The route and arguments are set before the destination is added to graphBuilder.i.
        graphBuilder.i.add(destination);
    }
    */

    /**
     * Each set bit in defaults picks a default: 1 a ", " separator, 2 an empty prefix, 4 an empty
     * postfix, 8 no limit (-1), 16 "..." as truncated, and 32 no transform.
     */
    public static String joinToString(ArrayList list, String separator, Function1 transform, int defaults) {
        try {
            if ((defaults & 1) != 0) {
                separator = ", ";
            }
            String postfix = "";
            String prefix;
            if ((defaults & 2) != 0) {
                prefix = "";
            } else {
                prefix = null;
            }
            if ((defaults & 4) == 0) {
                postfix = null;
            }
            int index = 0;
            int limit;
            if ((defaults & 8) != 0) {
                limit = -1;
            } else {
                limit = 0;
            }
            String truncated;
            if ((defaults & 0x10) != 0) {
                truncated = "...";
            } else {
                truncated = null;
            }
            if ((defaults & 0x20) != 0) {
                transform = null;
            }
            Intrinsics.checkNotNullParameter(list, "<this>");
            Intrinsics.checkNotNullParameter(separator, "separator");
            Intrinsics.checkNotNullParameter(prefix, "prefix");
            Intrinsics.checkNotNullParameter(postfix, "postfix");
            Intrinsics.checkNotNullParameter(truncated, "truncated");
            StringBuilder builder = new StringBuilder();
            builder.append(prefix);
            int size = list.size();
            int count = 0;
            for (; index < size; index++) {
                Object element = list.get(index);
                count++;
                boolean isCharSequence = true;
                if (count > 1) {
                    builder.append(separator);
                }
                // The separator is appended before the limit check, so a cut list ends in the
                // separator followed by truncated: limit 2 over a, b, c gives "a, b, ...".
                if (limit >= 0 && count > limit) {
                    break;
                }
                if (transform != null) {
                    builder.append((CharSequence) transform.invoke(element));
                } else {
                    if (element != null) {
                        isCharSequence = element instanceof CharSequence;
                    }
                    // A null element with no transform stays on the CharSequence path, and
                    // StringBuilder appends it as "null".
                    if (isCharSequence) {
                        builder.append((CharSequence) element);
                    } else if (element instanceof Character) {
                        builder.append(((Character) element).charValue());
                    } else {
                        builder.append(String.valueOf(element));
                    }
                }
            }
            if (limit >= 0 && count > limit) {
                builder.append(truncated);
            }
            builder.append(postfix);
            String result = builder.toString();
            Intrinsics.checkNotNullExpressionValue(result, "fastJoinTo(StringBuilder\u2026form)\n        .toString()");
            return result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Out: a copy of Ktor's URLBuilder authority; Ktor isn't in the build and nothing in the app calls it.
    /*
    public static final String formatUrlBuilderAuthority(a0_2 urlBuilder) {
        Intrinsics.f(urlBuilder, "<this>");
        StringBuilder sb = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();
        appendUserInfo(sb2, urlBuilder.d, urlBuilder.e);
        String userInfo = sb2.toString();
        Intrinsics.e(userInfo, "StringBuilder().apply(builderAction).toString()");
        sb.append(userInfo);
        sb.append(urlBuilder.b);
        int port = urlBuilder.c;
        // The port is written only when it is non-zero and differs from urlBuilder.a.b, giving for
        // example user:pw@host:8080.
        if (port != 0 && port != urlBuilder.a.b) {
            sb.append(":");
            sb.append(String.valueOf(urlBuilder.c));
        }
        String result = sb.toString();
        Intrinsics.e(result, "StringBuilder().apply(builderAction).toString()");
        return result;
    }
    */

    // Out: a copy of Ktor's Url authority; Ktor isn't in the build and nothing in the app calls it.
    /*
    public static final String formatUrlAuthority(ru.c0_2 url) {
        Intrinsics.f(url, "<this>");
        StringBuilder sb = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();
        appendUserInfo(sb2, url.g, url.h);
        String userInfo = sb2.toString();
        Intrinsics.e(userInfo, "StringBuilder().apply(builderAction).toString()");
        sb.append(userInfo);
        String host = url.b;
        int port = url.c;
        // Port 0 writes the host alone. Any other port is always written after a colon.
        if (port == 0) {
            sb.append(host);
        } else {
            StringBuilder hostWithPort = new StringBuilder().append(host).append(':');
            Integer explicitPort = port;
            if (explicitPort.intValue() == 0) {
                explicitPort = null;
            }
            sb.append(hostWithPort.append(explicitPort == null ? url.a.b : explicitPort.intValue()).toString());
        }
        String result = sb.toString();
        Intrinsics.e(result, "StringBuilder().apply(builderAction).toString()");
        return result;
    }
    */

    // Out: a copy of Compose's Size.center over its minified members; nothing in the app calls it.
    /*
    public static final long getCenter(long size) {
        // Each of the two values read from size is halved, so 100 and 40 give 50 and 20.
        return a6.b_2.g(c1.f.d(size) / 2.0F, c1.f.b(size) / 2.0F);
    }
    */

    // Out: a copy of Material icons' Icons.Filled.CheckCircle over minified vector builders; nothing in the app calls it.
    /*
    public static final h1.c_2 getCheckCircleIcon() {
        // Built on first use and cached in checkCircleIcon. Later calls return the cached
        // instance.
        h1.c_2 cached = checkCircleIcon;
        if (cached != null) {
            return cached;
        }
        h1.c_2.a_2 a_2Var = new h1.c_2.a_2("Filled.CheckCircle");
        int defaultFillType = h1.n_2.a;
        u0_2 u0_2Var = new u0_2(z_2.b);
        h1.d_2 d_2Var = new h1.d_2();
        d_2Var.h(12.0f, 2.0f);
        d_2Var.c(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f);
        d_2Var.j(4.48f, 10.0f, 10.0f, 10.0f);
        d_2Var.j(10.0f, -4.48f, 10.0f, -10.0f);
        d_2Var.i(17.52f, 2.0f, 12.0f, 2.0f);
        d_2Var.b();
        d_2Var.h(10.0f, 17.0f);
        d_2Var.g(-5.0f, -5.0f);
        d_2Var.g(1.41f, -1.41f);
        d_2Var.f(10.0f, 14.17f);
        d_2Var.g(7.59f, -7.59f);
        d_2Var.f(19.0f, 8.0f);
        d_2Var.g(-9.0f, 9.0f);
        d_2Var.b();
        h1.c_2.a_2.c(a_2Var, d_2Var.a, u0_2Var);
        return checkCircleIcon = a_2Var.d();
    }
    */

    /**
     * Unknown codes fall back to plain Spanish. Catalan, Basque and Galician use the three-letter
     * country "ESP", while en_US and es_ES become language-only locales. A null code throws
     * NullPointerException from the string switch.
     */
    public static Locale localeFromCode(String code) {
        Locale locale;
        switch (code) {
            case "ca_ES":
                return new Locale("ca", "ESP");
            case "en_US":
                return new Locale("en");
            case "es_AR":
                return new Locale("es", "AR");
            case "es_ES":
                return new Locale("es");
            case "es_MX":
                return new Locale("es", "MX");
            case "eu_ES":
                return new Locale("eu", "ESP");
            case "gl_ES":
                return new Locale("gl", "ESP");
            case "it_IT":
                locale = Locale.ITALY;
                Intrinsics.checkNotNullExpressionValue(locale, "ITALY");
                return locale;
            case "pt_BR":
                return new Locale("pt", "BR");
            case "pt_PT":
                return new Locale("pt", "PT");
            default:
                break;
        }
        locale = new Locale("es");
        return locale;
    }

    // Out: a copy of Compose's TextFieldValue.getSelectedText over its minified members; nothing in the app calls it.
    /*
    public static final y1.b_2 getSelectedText(j0_2 value) {
        Intrinsics.f(value, "<this>");
        y1.b_2 text = value.a_5;
        text.getClass();
        long selection = value.b_4;
        return text.subSequence(y_2.e(selection), y_2.d(selection));
    }
    */

    // Out: a copy of Compose's TextFieldValue.getTextAfterSelection over its minified members; nothing in the app calls it.
    /*
    public static final y1.b_2 getTextAfterSelection(j0_2 value, int maxChars) {
        Intrinsics.f(value, "<this>");
        long selection = value.b_4;
        int start = y_2.d(selection);
        int end = y_2.d(selection) + maxChars;
        y1.b_2 text = value.a_5;
        // end is clamped to the text length so a large maxChars cannot run past the text. start is
        // not clamped.
        return text.subSequence(start, Math.min(end, text.w.length()));
    }
    */

    // Out: a copy of Compose's TextFieldValue.getTextBeforeSelection over its minified members; nothing in the app calls it.
    /*
    public static final y1.b_2 getTextBeforeSelection(j0_2 value, int maxChars) {
        Intrinsics.f(value, "<this>");
        long selection = value.b_4;
        // start is clamped at 0: a y_2.e of 2 with maxChars 5 takes the range 0..2.
        int start = Math.max(0, y_2.e(selection) - maxChars);
        int end = y_2.e(selection);
        return value.a_5.subSequence(start, end);
    }
    */

    public static final CoroutineScope getViewModelScope(ViewModel viewModel) {
        Intrinsics.checkNotNullParameter(viewModel, "<this>");
        // Lifecycle's viewModelScope, which the shrinker inlined here over its minified members:
        return ViewModelKt.getViewModelScope(viewModel);
        /*
        HashMap tags = viewModel.w;
        Object existing;
        if (tags == null) {
            existing = null;
        } else {
            // The lookup holds the tags map's lock.
            synchronized (tags) {
                existing = viewModel.w.get("androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY");
            }
        }
        bx.e0_2 scope = (bx.e0_2) existing;
        if (scope != null) {
            return scope;
        }
        // A new scope combines a fresh job with gx.l_2.a.D0() and is handed to viewModel.x under
        // the same key the lookup reads.
        bx.p1_2 job = w4_2.j();
        hx.c_2 defaultDispatcher = Dispatchers.a;
        hw.f context = job.m0(gx.l_2.a.D0());
        return (bx.e0_2) viewModel.x(new androidx.lifecycle.d_2(context), "androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY");
        */
    }

    // Out: a copy of a ConstraintLayout-compose internal (o2.p, minified) with defaults; nothing in the app calls it.
    /*
    public static final void addConstraintWithMargin(o2.p pVar, o2.i_2.b_2 b_2Var, float f, int i) {
        // Bit 2 of i replaces f with 0. The third argument is 0 either way.
        pVar.a(b_2Var, (i & 2) != 0 ? 0 : f, (i & 4) != 0 ? 0 : 0.0f);
    }
    */

    // Out: implements a minified Google Analytics measurement interface (h2_2, not served as API).
    /*
    @Override
    public Object a() {
        List flags = hb.k2_2.a;
        return (int) g9_2.x.a().v();
    }
    */

    // Out: implements a minified Firebase data-transport interface (y7.e_2: a crash report's encoder), not served as API.
    /*
    @Override
    public Object apply(Object obj) {
        je.b_2 report = (je.b_2) obj;
        report.getClass();
        eb.e_2 encoder = eb.i_2.a;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // If encoding throws IOException, the bytes written before the failure are returned, which
        // may be an empty array.
        try {
            encoder.a(report, byteArrayOutputStream);
        } catch (IOException e) {
        }
        return byteArrayOutputStream.toByteArray();
    }
    */

    // Out: implements a minified clock interface (qa.a_2) of a library; nothing in the app calls it.
    /*
    public long o() {
        return System.currentTimeMillis();
    }
    */

    // The app's helpers that its callers name here and the first commit's file doesn't hold; each goes to the one the app has.

    /** The member's web zone for the center (the home tab's nutrition links append their redirect to it). */
    public static String getTrialOperativeZone(int centerId, Context appContext, String user) {
        return CustomUrlKt.buildCustomUrl(centerId, appContext, user);
    }

    /** The device's country (its locale's), matched against the dial prefixes of the sign-up form. */
    public static String getCountryCode(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0).getCountry();
    }

    /** The base URL a url_base_* resource names. */
    public static String getBaseUrl(Context context, int res) {
        return ButtonBindingAdapters.getBaseUrl(context, res);
    }

    /** Reports an error that was caught to crash reporting. */
    public static void logError(Throwable error, String message) {
        FirebaseCrashlytics.getInstance().recordException(error);
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
