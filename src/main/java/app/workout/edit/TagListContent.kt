/*
 * Draws the tag list body inside the given padding. It builds a modifier chain on y0.f.a_2.w from
 * paddingValues with a white background, then passes that modifier and a TagLazyColumnBuilder to
 * y.e_2.a, which supplies the list content.
 */
package app.workout.edit

import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.api.workout.tags.TagItem
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

/**
 * All fields pass unchanged into TagLazyColumnBuilder; this class only adds padding handling.
 */
class TagListContent(
    private val tagsState: MutableState<w0.w_2<String, TagItem>>,
    private val onClear: () -> Unit,
    private val flags: Int,
    private val queryState: MutableState<String>,
    private val startTime: Long,
    private val endTime: Long,
    private val tags: List<TagItem>
) : Function3<x.z0_2, Composer, Int, Unit> {

    override fun invoke(paddingValues: x.z0_2, composer: Composer, changed: Int) {
        var changed = changed
        // When bits 0xe of changed are unset, they are filled from composer.I(paddingValues): 4 if
        // it returns true and 2 otherwise; for example, changed 0 becomes 4 or 2.
        if ((changed and 0xe) == 0) {
            changed = changed or if (composer.I(paddingValues)) 4 else 2
        }
        // 18 is 16 plus 2, so the list is built unless the padding reports 2, bit 16 is set by the
        // caller and composer.v() returns true.
        if ((changed and 0x5b) == 18 && composer.v()) {
            composer.y()
        } else {
            y.e_2.a(
                ax.b_2.h(
                    x.p1_2.e(
                        ax.b_2.D(
                            y0.f.a_2.w,
                            paddingValues
                        )
                    ),
                    Color.White
                ),
                null,
                null,
                false,
                null,
                null,
                null,
                false,
                TagLazyColumnBuilder(
                    tagsState,
                    onClear,
                    flags,
                    queryState,
                    startTime,
                    endTime,
                    tags
                ),
                composer,
                0,
                254
            )
        }
    }

}
