/*
 * Provides composable text slots for the super series edit form's name, lap count and rest time
 * fields, each read from a string resource.
 */
package app.workout.edit

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.Zaltalin.TgApp.R

/**
 * Labels for Super Series edit screen.
 */
internal object SuperSerieEditLabels {
	val superSerieNameLabel: @Composable () -> Unit = {
		Text(stringResource(R.string.txt_name_form_edit_super_serie))
	}

	val numberLapsLabel: @Composable () -> Unit = {
		Text(stringResource(R.string.txt_number_laps_edit_super_serie))
	}

	/**
	 * Uses the same string resource as SuperSerieLabels.restTimeLabel.
	 */
	val restTimeEditLabel: @Composable () -> Unit = {
		Text(stringResource(R.string.txt_rest_time_edit_super_serie))
	}
}
