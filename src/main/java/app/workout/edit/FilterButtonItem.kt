/*
 * Builds one lazy-list item made of a primary "filter by" button wired to onClick, followed by a
 * separator. The button text comes from a string resource and its colour from a colour resource,
 * both read through the composer. Caps, shadow and content description are fixed values, so only
 * onClick varies between instances.
 */
package app.workout.edit

import com.Zaltalin.TgApp.R
import components.PrimaryButtonKt
import components.PrimaryButtonState
import components.SeparatorKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

class FilterButtonItem(private val onClick: () -> Unit) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
        // The button and separator are emitted only when this condition holds; when changed masked
        // with 0x51 equals 16 and composer.v() returns true, the else branch calls composer.y()
        // instead.
        if ((changed and 0x51) != 16 || !composer.v()) {
            val text = ax.b_2.R(R.string.btn_txt_filter_by, composer)
            val buttonColor = v1.b_2.a(R.color.white, composer)
            // The white resource colour is wrapped in a Color and passed to PrimaryButtonState in
            // the text colour position.
            val buttonTextColor = Color(buttonColor)
            val textAllCaps = true
            val isShadowed = false
            val element = 0
            val changedBits = 56
            val contentDescription: String? = null
            PrimaryButtonKt.PrimaryButton(
                PrimaryButtonState(
                    text,
                    textAllCaps,
                    onClick,
                    isShadowed,
                    contentDescription,
                    buttonTextColor,
                    null,
                    null,
                    216
                ),
                element,
                null,
                composer,
                changedBits,
                4
            )
            // The separator takes the same element value as the button and a modifier built from
            // y0.f.a_2.w with 26f among its values.
            SeparatorKt.Separator(ax.b_2.I(y0.f.a_2.w, 0.0f, 0.0f, 0.0f, 26f, 7), element, 0.0f, composer, 6, 6)
        } else {
            composer.y()
        }
    }
}
