/*
 * Renders a lazy-list item as a padded column holding a txt_technician_note label in the regular12
 * style, with the exercise's observationStaff text below it in the regular14 style. The setup
 * before the texts follows the same sequence as in MuscleGroupItem2. Composition locals are read
 * and composer.x() is checked, then J or A is chosen by composer.o() and the values are applied.
 */
package app.workout.screens

import androidx.compose.ui.platform.t3_2

import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem

import g0.l8_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

class TechnicianNoteItem2(val exercise: WorkoutExerciseItem) : (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        if ((changed and 0x51) == 16 && composer.v()) {
            composer.y()
        } else {
            n0.e0_2.a_5
            val modifier = y0.f.a_2.w
            val horizontalPadding = 16f
            // Unlike MuscleGroupItem2, the column modifier comes from the base modifier without
            // the x.p1_2.f step, with 16, 24, 16 and 0.0f passed to ax.b_2.I.
            val columnModifier = ax.b_2.I(modifier, horizontalPadding, 24f, horizontalPadding, 0.0f, 8)
            composer.e(-483455358)
            val columnPolicy = x.r_2.a(x.e_2.c, y0.a_2.a_3.m, composer)
            composer.e(-1323940314)
            val density = composer.p(androidx.compose.ui.platform.t1_2.e_4) as k2.c_2
            val layoutDirection = composer.p(androidx.compose.ui.platform.t1_2.k_4) as k2.l_2
            val viewConfiguration = composer.p(androidx.compose.ui.platform.t1_2.p_2) as t3_2
            val nodeFactory = s1.g_2.a_2.b_4
            val columnContent = q1.r_2.b(columnModifier)
            // When composer.x() is not an n0.d_2, oa.a_2.F() runs and a NullPointerException is
            // thrown before anything is shown.
            if (composer.x() !is n0.d_2) {
                oa.a_2.F()
                throw NullPointerException()
            }
            composer.u()
            if (composer.o()) {
                composer.J(nodeFactory)
            } else {
                composer.A()
            }
            composer.w()
            l1.c_2.w(composer, columnPolicy, s1.g_2.a_2.e_4)
            l1.c_2.w(composer, density, s1.g_2.a_2.d_5)
            l1.c_2.w(composer, layoutDirection, s1.g_2.a_2.f)
            androidx.fragment.app.z0_2.g(
                0,
                columnContent,
                androidx.fragment.app.a1_2.h(composer, viewConfiguration, s1.g_2.a_2.g, composer),
                composer,
                2058660585,
            )
            // The label fixes only its text and style, and every other parameter is left at 0,
            // null or false.
            l8_2.b(
                ax.b_2.R(R.string.txt_technician_note, composer),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                androidx.compose.ui.platform.TextAndPhotoHelpers.regular12(),
                composer,
                0,
                0,
                32766,
            )
            // The note modifier passes horizontalPadding (16) as the second value and 13 last,
            // with the other values at 0.0f.
            val noteModifier = ax.b_2.I(modifier, 0.0f, horizontalPadding, 0.0f, 0.0f, 13)
            // observationStaff must be non-null whenever this item is composed, because a null
            // value throws NullPointerException at the !! operator.
            val observationStaff = exercise.observationStaff!!
            // Because the note also passes noteModifier, it uses 48 and 32764 where the label uses
            // 0 and 32766.
            l8_2.b(
                observationStaff,
                noteModifier,
                0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                androidx.compose.ui.platform.TextAndPhotoHelpers.regular14(),
                composer,
                48,
                0,
                32764,
            )
            // Runs once, after both texts, to end the column.
            androidx.fragment.app.a_2.l(composer)
        }
    }
}
