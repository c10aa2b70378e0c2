/*
 * Holds reusable composable slots for the name form: a text label read from string resources and a
 * small gray cross icon.
 */
package app.workout.edit

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R

object NameFormLabels {
	val nameLabel: @Composable () -> Unit = {
		Text(stringResource(R.string.txt_name))
	}

	/**
	 * The icon is 16 dp and has no content description, so accessibility services treat it as
	 * decorative and the enclosing button carries the action.
	 */
	val deleteIcon: @Composable () -> Unit = {
		Icon(
			painter = painterResource(id = R.drawable.ic_status_cross),
			contentDescription = null,
			modifier = Modifier.size(16.dp),
			tint = colorResource(id = R.color.gray_6),
		)
	}
}
