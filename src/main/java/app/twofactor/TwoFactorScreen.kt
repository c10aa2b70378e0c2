/*
 * Builds a two-factor screen by passing three lambdas to k4_2.a: a top bar whose close-or-back
 * mode follows visible, a bottom button wired to onNavToInstrucctions, and a column with an icon
 * tinted by color and three localized texts. First it packs per-parameter change bits into dirty,
 * and it takes the skip branch only when every slot reads unchanged and restartComposer.v() is
 * true. A remembered Boolean, read by the button as hideReport, is created only when its slot
 * holds the Composer.a_2.a marker. Finally it stores a restart lambda that calls the function
 * again.
 */
package app.twofactor

import androidx.compose.ui.platform.g1_2
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.platform.t1_2
import androidx.compose.ui.platform.t3_2
import androidx.fragment.app.a1_2
import androidx.fragment.app.AppHelpers
import app.ui.ToolbarConfig
import app.ui.showTopBar
import com.Zaltalin.TgApp.R
import d1.m0_2
import g0.i2_2
import g0.k4_2
import g0.l8_2
import n0.l1_2
import x.p1_2
import x.r_2
import x.z0_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

fun showTwoFactorScreen(
    visible: Boolean,
    color: Long,
    backgroundColor: Long,
    onBackPressed: () -> Unit,
    onNavToInstrucctions: () -> Unit,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    // An omitted visible is replaced with false below, and the restart lambda captures the
    // replaced value.
    var currentVisible = visible
    var dirty = changed
    // Every later call, including X() at the end, goes through the composer returned here rather
    // than the parameter.
    val restartComposer = composer.s(654690803)
    // Bits of defaults mark omitted parameters: 1 visible, 2 color, 4 backgroundColor, 8
    // onBackPressed, 0x10 onNavToInstrucctions.
    val visibleDefault = defaults and 1
    // Record for each parameter whether it is defaulted, unchanged or changed
    if (visibleDefault != 0) {
        // Each parameter owns a 3-bit slot from bit 1 up (0xe, 0x70, 0x380, 0x1c00, 0xe000); an
        // omitted one gets 0b011 in its slot: 6 here, then 0x30, 0x180, 0xc00, 0x6000.
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        // Only when the caller left this slot at zero is c(visible) consulted: true writes 4,
        // false writes 2, so changed 0 with c returning false gives dirty 2.
        dirty = (if (restartComposer.c(currentVisible)) 4 else 2) or changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        // Same pattern shifted left by 3 for color in bits 4-6: 32 when k(color) is true, 16
        // otherwise.
        dirty = dirty or (if (restartComposer.k(color)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (restartComposer.k(backgroundColor)) 256 else 128)
    }
    if ((defaults and 8) != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (restartComposer.I(onBackPressed)) 2048 else 1024)
    }
    if ((defaults and 0x10) != 0) {
        dirty = dirty or 0x6000
    } else if ((0xe000 and changed) == 0) {
        dirty = dirty or (if (restartComposer.I(onNavToInstrucctions)) 16384 else 8192)
    }
    // The mask checks bit 0 and two bits of each slot; 9362 is 2+16+128+1024+8192, every slot
    // reading 2. An omitted slot also passes, since 6 masked with 0xa gives 2. Because bit 0 must
    // be clear, a call whose changed has bit 0 set, as the restart lambda passes, never skips.
    if ((0xb6db and dirty) == 9362 && restartComposer.v()) {
        restartComposer.y()
    } else {
        if (visibleDefault != 0) {
            // Applied only on the non-skipped branch; an omitted visible therefore gives the top
            // bar isBack true and isClose false.
            currentVisible = false
        }
        // Remembered state, initially true, handed to the bottom button
        restartComposer.e(-492369756)
        var remembered = restartComposer.e0()
        // When e0() returns the marker, the object from ax.b_2.A(true) is stored with I0;
        // otherwise the earlier stored object is reused, so its value carries across passes.
        if (remembered === Composer.a_2.a) {
            remembered = ax.b_2.A(true)
            restartComposer.I0(remembered)
        }
        restartComposer.U(false)
        @Suppress("UNCHECKED_CAST")
        val visibleState = remembered as l1_2<Boolean>
        val scaffoldModifier = p1_2.e(y0.f.a_2.w)
        // Captured by the top bar lambda: true selects the close action, false the back action,
        // and both invoke onBackPressed.
        val isClose = currentVisible
        val topBarContent: (Composer, Int) -> Unit = { topBarComposer: Composer, topBarChanged: Int ->
            if ((topBarChanged and 0xb) == 2 && topBarComposer.v()) {
                topBarComposer.y()
            } else {
                val e2 = Color.White
                showTopBar(
                    ToolbarConfig(
                        isBack = !isClose,
                        onClickBack = onBackPressed,
                        isClose = isClose,
                        onClickClose = onBackPressed,
                        colorComponent = e2
                    ),
                    0,
                    topBarComposer,
                    56,
                    0
                )
            }
        }
        val topBar = u0.b_2.b(restartComposer, 350520398, topBarContent)
        // dirty is a var, so the lambdas capture this val copy of its final value and read the
        // color and callback slots from it.
        val capturedDirty = dirty
        val bottomBarContent: (Composer, Int) -> Unit = { bottomComposer: Composer, bottomChanged: Int ->
            if ((bottomChanged and 0xb) == 2 && bottomComposer.v()) {
                bottomComposer.y()
            } else {
                val modifier = ax.b_2.F(
                    ax.b_2.g(y0.f.a_2.w, v1.b_2.a(R.color.gray_2_old, bottomComposer), m0_2.a),
                    16f,
                    27
                )
                val text = ax.b_2.R(R.string.btn_txt_start, bottomComposer)
                val hideReport = visibleState.value
                val shifted = capturedDirty shr 3
                // Slots move down for the callee: color goes from bits 4-6 to 1-3 and
                // backgroundColor from 7-9 to 4-6, while onNavToInstrucctions stays at bits 13-15,
                // the callee's onClick. For example, color 0x20 becomes 0x4.
                AppHelpers.PrimaryButton(
                    color,
                    backgroundColor,
                    modifier,
                    text,
                    onNavToInstrucctions,
                    hideReport,
                    bottomComposer,
                    (shifted and 0x7e) or (capturedDirty and 0xe000),
                    0
                )
            }
        }
        val screenContent: (z0_2, Composer, Int) -> Unit = { contentPadding: z0_2, contentComposer: Composer, contentChanged: Int ->
            var contentDirty = contentChanged
            if ((contentChanged and 0xe) == 0) {
                contentDirty = contentChanged or (if (contentComposer.I(contentPadding)) 4 else 2)
            }
            if ((contentDirty and 0x5b) == 18 && contentComposer.v()) {
                // Reached only when contentDirty masked with 0x5b equals 18: bit 0 clear, the
                // padding slot reading 2, bit 4 set and bit 6 clear. For example contentChanged
                // 0x10 with I(contentPadding) false gives 0x12, which is 18.
                contentComposer.y()
            } else {
                val companion = y0.f.a_2.w
                val columnModifier = g1_2.a0(
                    ax.b_2.h(p1_2.e(ax.b_2.D(companion, contentPadding)), Color.White),
                    g1_2.R(contentComposer)
                )
                val verticalArrangement = x.e_2.e
                // Outer scrolling column
                contentComposer.e(-483455358)
                val horizontalAlignment = y0.a_2.a_3.m
                val columnPolicy = r_2.a(verticalArrangement, horizontalAlignment, contentComposer)
                contentComposer.e(-1323940314)
                val densityLocal = t1_2.e_4
                val density = contentComposer.p(densityLocal) as k2.c_2
                val layoutDirectionLocal = t1_2.k_4
                val layoutDirection = contentComposer.p(layoutDirectionLocal) as k2.l_2
                val viewConfigurationLocal = t1_2.p_2
                val viewConfiguration = contentComposer.p(viewConfigurationLocal) as t3_2
                val nodeFactory = s1.g_2.a_2.b_4
                val columnContent = q1.r_2.b(columnModifier)
                // The node steps below run only if x() is an n0.d_2; any other value calls
                // oa.a_2.F() and then throws NullPointerException.
                if (contentComposer.x() !is n0.d_2) {
                    oa.a_2.F()
                    throw NullPointerException()
                }
                contentComposer.u()
                if (contentComposer.o()) {
                    contentComposer.J(nodeFactory)
                } else {
                    contentComposer.A()
                }
                contentComposer.w()
                val setMeasurePolicy = s1.g_2.a_2.e_4
                // Each value is paired with its setter from s1.g_2.a_2 through l1.c_2.w in order:
                // measure policy, density, layout direction, then view configuration through
                // a1_2.h.
                l1.c_2.w(contentComposer, columnPolicy, setMeasurePolicy)
                val setDensity = s1.g_2.a_2.d_5
                l1.c_2.w(contentComposer, density, setDensity)
                val setLayoutDirection = s1.g_2.a_2.f
                l1.c_2.w(contentComposer, layoutDirection, setLayoutDirection)
                val setViewConfiguration = s1.g_2.a_2.g
                androidx.fragment.app.z0_2.g(
                    0,
                    columnContent,
                    a1_2.h(contentComposer, viewConfiguration, setViewConfiguration, contentComposer),
                    contentComposer,
                    2058660585
                )
                // Inner padded column holding icon and texts
                val innerModifier = ax.b_2.E(companion, 16f)
                // The inner column repeats the outer sequence of keys, x() check and o()/J/A
                // choice, differing in x.e_2.c and the 16f modifier, so edits to one sequence need
                // matching in the other.
                contentComposer.e(-483455358)
                val innerPolicy = r_2.a(x.e_2.c, horizontalAlignment, contentComposer)
                contentComposer.e(-1323940314)
                val innerDensity = contentComposer.p(densityLocal) as k2.c_2
                val innerLayoutDirection = contentComposer.p(layoutDirectionLocal) as k2.l_2
                val innerViewConfiguration = contentComposer.p(viewConfigurationLocal) as t3_2
                val innerContent = q1.r_2.b(innerModifier)
                if (contentComposer.x() !is n0.d_2) {
                    oa.a_2.F()
                    throw NullPointerException()
                }
                contentComposer.u()
                if (contentComposer.o()) {
                    contentComposer.J(nodeFactory)
                } else {
                    contentComposer.A()
                }
                val iconModifier = androidx.fragment.app.z0_2.e(
                    0,
                    innerContent,
                    e1.g_2.g(
                        contentComposer, contentComposer, innerPolicy, setMeasurePolicy, contentComposer,
                        innerDensity, setDensity, contentComposer, innerLayoutDirection, setLayoutDirection,
                        contentComposer, innerViewConfiguration, setViewConfiguration, contentComposer
                    ),
                    contentComposer,
                    2058660585,
                    companion
                )
                // Its changed bits move color's slot up 6 places into 0x1c00, so 0x20 becomes
                // 0x800, combined with the constant 0x1b8.
                i2_2.a(
                    v1.d_2.a(R.drawable.ic_auth_2fa, contentComposer),
                    null,
                    iconModifier,
                    color,
                    contentComposer,
                    ((capturedDirty shl 6) and 0x1c00) or 0x1b8,
                    0
                )
                // Shared 8f value: the title passes 24f then 8f as the second and third floats of
                // ax.b_2.I, and the two texts below pass 8f as the second only.
                val f3 = 8f
                l8_2.b(
                    ax.b_2.R(R.string.txt_2fa_conf_title, contentComposer),
                    ax.b_2.I(p1_2.f(companion), 0.0f, 24f, f3, 0.0f, 9),
                    0L, 0L, null, null, null, 0L, null, j2.h_2(3), 0L, 0, false, 0, null,
                    TextAndPhotoHelpers.medium16(),
                    contentComposer, 48, 0, 32252
                )
                l8_2.b(
                    ax.b_2.R(R.string.txt_2fa_conf_des, contentComposer),
                    ax.b_2.I(p1_2.f(companion), 0.0f, f3, 0.0f, 0.0f, 13),
                    0L, 0L, null, null, null, 0L, null, j2.h_2(3), 0L, 0, false, 0, null,
                    TextAndPhotoHelpers.bold20(),
                    contentComposer, 48, 0, 32252
                )
                l8_2.b(
                    ax.b_2.R(R.string.txt_2fa_steps_info, contentComposer),
                    ax.b_2.I(p1_2.f(companion), 0.0f, f3, 0.0f, 0.0f, 13),
                    0L, 0L, null, null, null, 0L, null, j2.h_2(3), 0L, 0, false, 0, null,
                    TextAndPhotoHelpers.regular16(),
                    contentComposer, 48, 0, 32252
                )
                a1_2.l(contentComposer)
            }
        }
        k4_2.a(
            scaffoldModifier, null, topBar, u0.b_2.b(restartComposer, 604909805, bottomBarContent), null, null, 0,
            false, null, false, null, 0.0f, 0L, 0L, 0L, 0L, 0L,
            u0.b_2.b(restartComposer, -1136969739, screenContent), restartComposer, 3462, 12582912, 131058
        )
    }
    // Register recomposition with the same arguments
    val scope = restartComposer.X()
    if (scope != null) {
        val finalVisible = currentVisible
        // Ignores its Int argument and passes the original changed with bit 0 set and the original
        // defaults, so the repeat call never takes the skip branch.
        scope.d = { nextComposer: Composer, _: Int ->
            showTwoFactorScreen(
                finalVisible,
                color,
                backgroundColor,
                onBackPressed,
                onNavToInstrucctions,
                nextComposer,
                changed or 1,
                defaults
            )
        }
    }
}
