/*
 * Renders the header item of the workout list inside a column. The title comes from the selection:
 * when selection is non-null, its mode's ordinal picks a formatted "selected" string, and
 * otherwise defaultTitle is used. The title, the three click callbacks and the two flags go
 * through HeaderConfig to WorkoutHeader.render. After the header, a non-null detailInfo adds an
 * image and a row holding SelectableInfo. A null detailInfo adds padded subtitle text and an
 * ax.b_2.d call instead. The column's composition locals, node factory and setter fields are kept
 * in locals so the row can reuse them.
 */
package app.workout.screens

import androidx.compose.ui.platform.t3_2

import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem

import detail.DetailInfo

import g0.l8_2

import selections.WorkoutSelection

import workoutui.HeaderConfig
import workoutui.InfoTexts
import workoutui.SelectableInfo
import workoutui.WorkoutHeader
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

class WorkoutHeaderItem2(
    val selection: WorkoutSelection?,
    val defaultTitle: String,
    val onSuperSerieClick: () -> Unit,
    val onValidateClick: () -> Unit,
    val onCancelClick: () -> Unit,
    val isSelectionEnabled: Boolean,
    val isExpanded: Boolean,
    val color: Long,
    val flags: Int,
    val detailInfo: DetailInfo?,
    val fallbackName: String,
    val fallbackSubtitle: String?,
    val isReadOnly: Boolean,
    val isEnabled: Boolean,
    val onSelectionChanged: (Boolean) -> Unit,
    val scrollFlags: Int,
) : (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        if ((changed and 0x51) == 16 && composer.v()) {
            composer.y()
        } else {
            n0.e0_2.a_5
            composer.e(-483455358)
            val modifier = y0.f.a_2.w
            val columnPolicy = x.r_2.a(x.e_2.c, y0.a_2.a_3.m, composer)
            composer.e(-1323940314)
            // The composition locals are kept in variables because the row in the detailInfo
            // branch reads them again.
            val densityLocal = androidx.compose.ui.platform.t1_2.e_4
            val density = composer.p(densityLocal) as k2.c_2
            val layoutDirectionLocal = androidx.compose.ui.platform.t1_2.k_4
            val layoutDirection = composer.p(layoutDirectionLocal) as k2.l_2
            val viewConfigurationLocal = androidx.compose.ui.platform.t1_2.p_2
            val viewConfiguration = composer.p(viewConfigurationLocal) as t3_2
            val nodeFactory = s1.g_2.a_2.b_4
            val columnContent = q1.r_2.b(modifier)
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
            // The four setter fields are stored in variables because the row passes the same ones
            // again through e1.g_2.g.
            val setMeasurePolicy = s1.g_2.a_2.e_4
            l1.c_2.w(composer, columnPolicy, setMeasurePolicy)
            val setDensity = s1.g_2.a_2.d_5
            l1.c_2.w(composer, density, setDensity)
            val setLayoutDirection = s1.g_2.a_2.f
            l1.c_2.w(composer, layoutDirection, setLayoutDirection)
            val setViewConfiguration = s1.g_2.a_2.g
            // This setup goes through e1.g_2.j, which also takes -2033648195, unlike the other
            // items that call androidx.fragment.app.z0_2.g.
            e1.g_2.j(
                0,
                columnContent,
                androidx.fragment.app.a1_2.h(composer, viewConfiguration, setViewConfiguration, composer),
                composer,
                2058660585,
                -2033648195,
            )
            // While items are selected, the title shows how many are selected for the current mode
            val currentSelection = selection
            val selectionTitle: String? = if (currentSelection == null) {
                null
            } else {
                // The choice rests on the enum ordinal, so reordering the mode enum changes which
                // string appears. Ordinals 0, 3, 5 and 9 map to the superserie, validate, cancel
                // and delete strings. For example, ordinal 3 with four selected items gives
                // txt_exercise_selected_to_validate formatted with 4.
                val ordinal = currentSelection.mode.ordinal
                val selectedItems: List<WorkoutItem> = currentSelection.items
                when (ordinal) {
                    0 -> {
                        composer.e(1875985616)
                        val text = ax.b_2.S(
                            R.string.txt_exercise_selected_to_create_superserie,
                            arrayOf<Any>(selectedItems.size),
                            composer,
                        )
                        composer.F()
                        text
                    }

                    3 -> {
                        composer.e(1875986251)
                        val text = ax.b_2.S(
                            R.string.txt_exercise_selected_to_validate,
                            arrayOf<Any>(selectedItems.size),
                            composer,
                        )
                        composer.F()
                        text
                    }

                    5 -> {
                        composer.e(1875985938)
                        val text = ax.b_2.S(
                            R.string.txt_exercise_selected_to_cancel,
                            arrayOf<Any>(selectedItems.size),
                            composer,
                        )
                        composer.F()
                        text
                    }

                    9 -> {
                        composer.e(1875985301)
                        val text = ax.b_2.S(
                            R.string.txt_exercise_selected_to_delete,
                            arrayOf<Any>(selectedItems.size),
                            composer,
                        )
                        composer.F()
                        text
                    }

                    else -> {
                        // Any other ordinal still makes its own composer.e and composer.F calls
                        // but shows defaultTitle.
                        composer.e(1875986522)
                        composer.F()
                        defaultTitle
                    }
                }
            }
            composer.F()
            // When selection is null, selectionTitle is null and defaultTitle is shown.
            val title = selectionTitle ?: defaultTitle
            val contentColor = Color(v1.b_2.a(R.color.white, composer))
            val config = HeaderConfig(
                title,
                onSuperSerieClick,
                onValidateClick,
                onCancelClick,
                isSelectionEnabled,
                isExpanded,
                contentColor,
            )

            // Passes color and (flags shl 6) and 0x380, so flags 0x7 gives 0x1C0 masked to 0x180.
            WorkoutHeader.render(config, 0.0f, color, null, composer, (flags shl 6) and 0x380, 10)

            // The two branches hold different children: a non-null detailInfo gives an image plus
            // a row, and a null one gives subtitle text plus an ax.b_2.d call.
            val info = detailInfo
            if (info != null) {
                composer.e(-2033646088)
                val image = info.imageUrl
                // When imageUrl is null or only whitespace, fallbackName is passed instead as the
                // image source.
                val imageSource = if (image.isNullOrBlank()) fallbackName else image
                bx.r0_2.b(
                    x.p1_2.g(x.p1_2.f(modifier), 204f),
                    imageSource,
                    5,
                    q1.f.a_2.a,
                    null,
                    "",
                    composer,
                    200070,
                    16,
                )
                composer.e(693286680)
                // The row reuses the column's densityLocal, layoutDirectionLocal,
                // viewConfigurationLocal and nodeFactory and reads fresh values from them.
                val rowPolicy = x.g1_2.a(x.e_2.a, y0.a_2.a_3.j, composer)
                composer.e(-1323940314)
                val rowDensity = composer.p(densityLocal) as k2.c_2
                val rowLayoutDirection = composer.p(layoutDirectionLocal) as k2.l_2
                val rowViewConfiguration = composer.p(viewConfigurationLocal) as t3_2
                val rowContent = q1.r_2.b(modifier)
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
                // rowContent receives what e1.g_2.g returns for the row's policy, density, layout
                // direction and view configuration, each paired with the same setter field the
                // column used.
                rowContent.invoke(
                    e1.g_2.g(
                        composer, composer, rowPolicy, setMeasurePolicy, composer, rowDensity, setDensity,
                        composer, rowLayoutDirection, setLayoutDirection, composer, rowViewConfiguration,
                        setViewConfiguration, composer,
                    ),
                    composer,
                    0,
                )
                composer.e(2058660585)
                val description = info.description
                val infoTitle = info.title
                // The third argument is true only when isReadOnly is false and selection is null,
                // so any active selection turns it to false.
                SelectableInfo.render(
                    null,
                    InfoTexts(infoTitle, description, 2),
                    !isReadOnly && currentSelection == null,
                    isEnabled,
                    onSelectionChanged,
                    color,
                    composer,
                    ((flags shr 9) and 0x1c00) or ((scrollFlags shr 12) and 0xe000) or ((flags shl 15) and 0x70000),
                    1,
                )
                // These five calls close out the branch, in this order, after SelectableInfo.
                composer.F()
                composer.G()
                composer.F()
                composer.F()
                composer.F()
            } else {
                composer.e(-2033644768)
                // A null fallbackSubtitle makes the subtitle show defaultTitle.
                val subtitle = fallbackSubtitle ?: defaultTitle
                val textStyle = androidx.compose.ui.platform.TextAndPhotoHelpers.regular14()
                val fullWidth = x.p1_2.f(modifier)
                val horizontalPadding = 16f
                val topPadding = 32f
                l8_2.b(
                    subtitle,
                    ax.b_2.I(fullWidth, horizontalPadding, topPadding, horizontalPadding, 0.0f, 8),
                    0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                    textStyle,
                    composer,
                    0,
                    0,
                    32764,
                )

                // topPadding (32) is used again here with x.p1_2.g after the subtitle.
                ax.b_2.d(x.p1_2.g(modifier, topPadding), composer, 6)
                composer.F()
            }
            // Runs after either branch to end the column.
            androidx.fragment.app.a_2.l(composer)
        }
    }
}
