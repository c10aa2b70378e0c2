/*
 * Renders a lazy-list item as a full-width column with three children in order: a txt_muscle_group
 * label in the regular12 style, an ax.b_2.d call, and the image of the muscle group found from the
 * exercise's idMuscleGroup. The setup before the children runs in a fixed order. Density, layout
 * direction and view configuration are read from the composer, and composer.x() is checked.
 * composer.o() then picks between composer.J and composer.A(), and the values read earlier are
 * passed to l1.c_2.w. The closing composer calls come only after all three children.
 */
package app.workout.screens

import androidx.compose.ui.platform.t3_2

import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem

import g0.l8_2

import muscles.MuscleGroup

import workoutui.MuscleGroupImage
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

class MuscleGroupItem2(val exercise: WorkoutExerciseItem) : (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        if ((changed and 0x51) == 16 && composer.v()) {
            composer.y()
        } else {
            n0.e0_2.a_5
            val modifier = y0.f.a_2.w
            val fullWidth = x.p1_2.f(modifier)
            val horizontalPadding = 16f
            // horizontalPadding fills both the first and third values passed with 24f, 0.0f and 8
            // to ax.b_2.I, so one edit changes both of them.
            val columnModifier = ax.b_2.I(fullWidth, horizontalPadding, 24f, horizontalPadding, 0.0f, 8)
            composer.e(-483455358)
            val columnPolicy = x.r_2.a(x.e_2.c, y0.a_2.a_3.m, composer)
            composer.e(-1323940314)
            val density = composer.p(androidx.compose.ui.platform.t1_2.e_4) as k2.c_2
            val layoutDirection = composer.p(androidx.compose.ui.platform.t1_2.k_4) as k2.l_2
            val viewConfiguration = composer.p(androidx.compose.ui.platform.t1_2.p_2) as t3_2
            val nodeFactory = s1.g_2.a_2.b_4
            val columnContent = q1.r_2.b(columnModifier)
            // If composer.x() is not an n0.d_2, oa.a_2.F() runs and a NullPointerException is
            // thrown, so no child of the column is rendered.
            if (composer.x() !is n0.d_2) {
                oa.a_2.F()
                throw NullPointerException()
            }
            composer.u()
            // composer.o() decides between composer.J with nodeFactory and composer.A(), and
            // composer.w() runs after either one.
            if (composer.o()) {
                composer.J(nodeFactory)
            } else {
                composer.A()
            }
            composer.w()
            // Each l1.c_2.w call pairs a value with its own s1.g_2.a_2 field: the policy with e_4,
            // density with d_5 and layout direction with f, while view configuration goes with g
            // in the call below.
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
            val title = ax.b_2.R(R.string.txt_muscle_group, composer)
            val titleStyle = androidx.compose.ui.platform.TextAndPhotoHelpers.regular12()
            l8_2.b(
                title,
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                titleStyle,
                composer,
                0,
                0,
                32766,
            )
            // The modifier here starts from the base modifier, not the full-width one, with 16 as
            // its fourth value and 7 last.
            ax.b_2.d(ax.b_2.I(modifier, 0.0f, 0.0f, 0.0f, horizontalPadding, 7), composer, 6)
            val imageModifier = x.p1_2.f(modifier)
            val alignment = y0.a_2.a_3.n
            androidx.compose.ui.platform.k2_2.a_5
            MuscleGroupImage.render(
                imageModifier.x0(x.x_2(alignment)),
                MuscleGroup.fromId(exercise.idMuscleGroup).image,
                composer,
                0,
                0,
            )
            // These four calls run in this order after the image, so any new child of the column
            // belongs before them.
            composer.F()
            composer.G()
            composer.F()
            composer.F()
        }
    }
}
