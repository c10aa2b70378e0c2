/*
 * Lays out the bottom row of a tag filter sheet: a clear button and a confirm button side by side
 * over a gray background. The clear button is enabled only while tags is non-empty and calls
 * onClear. The confirm button calls onConfirm and is enabled only when selectedTags is non-empty
 * and differs from tags. flags holds the caller's change bits, which are shifted into the
 * positions each button expects.
 */
package app.workout.edit

import com.Zaltalin.TgApp.R
import components.SecondaryButtonKt
import widgets.ConfirmButtonKt
import androidx.compose.runtime.Composer

class FilterSheetContent(
    private val tags: List<Int>,
    private val tagColor: Long,
    private val onClear: () -> Unit,
    private val flags: Int,
    private val selectedTags: List<Int>,
    private val buttonColor: Long,
    private val onConfirm: () -> Unit
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, i: Int) {
        // When i masked with 0xb equals 2 and composer.v() returns true, only composer.y() runs
        // and no row is built.
        if ((i and 0xb) == 2 && composer.v()) {
            composer.y()
            return
        }
        val modifier = ax.b_2.h(
            x.p1_2.f(y0.f.a_2.w),
            v1.b_2.a(R.color.gray, composer)
        )
        // Row holding the clear and confirm buttons
        composer.e(693286680)
        // Both buttons are emitted between these setup calls and the closing
        // androidx.fragment.app.a_2.l(composer), which places them inside the row; keep that order
        // when adding children.
        val alignment = x.g1_2.a(x.e_2.a, y0.a_2.a_3.j, composer)
        composer.e(-1323940314)
        val density = composer.p(androidx.compose.ui.platform.t1_2.e_4) as k2.c_2
        val layoutDirection = composer.p(androidx.compose.ui.platform.t1_2.k_4) as k2.l_2
        val viewConfiguration = composer.p(androidx.compose.ui.platform.t1_2.p_2) as androidx.compose.ui.platform.t3_2
        val factory = s1.g_2.a_2.b_4
        val materializedModifier = q1.r_2.b(modifier)
        if (composer.x() !is n0.d_2) {
            oa.a_2.F()
        }
        composer.u()
        if (composer.o()) {
            composer.J(factory)
        } else {
            composer.A()
        }
        composer.w()
        l1.c_2.w(composer, alignment, s1.g_2.a_2.e_4)
        l1.c_2.w(composer, density, s1.g_2.a_2.d_5)
        l1.c_2.w(composer, layoutDirection, s1.g_2.a_2.f)
        androidx.fragment.app.z0_2.g(0, materializedModifier, androidx.fragment.app.a1_2.h(composer, viewConfiguration, s1.g_2.a_2.g, composer), composer, 2058660585)
        // Both buttons get the same x.j1_2.a.a(..., 1.0f, true) modifier, so they share the row
        // width the same way; only the extra padding values and masks differ.
        val modifier1 = ax.b_2.I(
            x.j1_2.a.a(y0.f.a_2.w, 1.0f, true),
            0.0f,
            16.0f,
            8.0f,
            16.0f,
            1
        )
        // With an empty tags list the clear button is still shown, but disabled. The packed Int is
        // ((flags shl 9) and 0xE000) or ((flags shr 3) and 0x70000); for example, flags 0x200010
        // gives 0x2000 or 0x40000 = 0x42000.
        SecondaryButtonKt.SecondaryButton(
            modifier1,
            ax.b_2.R(R.string.txt_dell_filter, composer),
            tags.isNotEmpty(),
            null,
            tagColor,
            onClear,
            composer,
            ((flags shl 9) and 0xE000) or ((flags shr 3) and 0x70000),
            8
        )
        val modifier2 = ax.b_2.I(
            x.j1_2.a.a(y0.f.a_2.w, 1.0f, true),
            0.0f,
            0.0f,
            8.0f,
            0.0f,
            11
        )
        // For example, with tags [1, 2], a selectedTags of [1, 2] gives false, [1] gives true and
        // [] gives false; the lists are compared by content.
        val enabled = tags != selectedTags && selectedTags.isNotEmpty()
        // Unlike the clear button, this packing takes (flags shl 9) and 0x70000 and adds 0x380000
        // and (flags shl 3) as a third group.
        ConfirmButtonKt.ConfirmButton(
            ((flags shl 9) and 0xE000) or ((flags shl 9) and 0x70000) or (0x380000 and (flags shl 3)),
            4,
            tagColor,
            buttonColor,
            composer,
            modifier2,
            null,
            ax.b_2.R(R.string.btn_txt_confirm, composer),
            onConfirm,
            enabled
        )
        // This call must come after both buttons so that they stay inside the row opened above.
        androidx.fragment.app.a_2.l(composer)
    }
}
