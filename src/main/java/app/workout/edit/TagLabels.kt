/*
 * Supplies the tags section heading as a lazy list item slot, styled by
 * TextAndPhotoHelpers.regular12.
 */
package app.workout.edit

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R

/**
 * Tags label content for workout edit.
 */
internal object TagLabels {
	/**
	 * Typed as a LazyItemScope extension so it can be passed directly as item content; padding is
	 * 16 dp at the sides, 26 dp above and 36 dp below.
	 */
	val tagsLabel: @Composable LazyItemScope.() -> Unit = {
		Text(
			text = stringResource(R.string.txt_tags),
			modifier = Modifier.padding(16.dp, 26.dp, 16.dp, 36.dp),
			style = TextAndPhotoHelpers.regular12()
		)
	}
}
