/*
 * Provides composable text slots for the execution time, rest time and repetitions inputs of the
 * interval editor.
 */
package app.workout.edit

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.Zaltalin.TgApp.R

/**
 * Labels for Super Series edit intervals.
 */
internal object SuperSerieLabels {
	val executionTimeLabel: @Composable () -> Unit = {
		Text(stringResource(R.string.txt_execution_time_label))
	}

	/**
	 * Shares its string resource with the super series edit form's rest time label.
	 */
	val restTimeLabel: @Composable () -> Unit = {
		Text(stringResource(R.string.txt_rest_time_edit_super_serie))
	}

	val repetitionsLabel: @Composable () -> Unit = {
		Text(stringResource(R.string.txt_repetitions_label))
	}
}
