/*
 * Provides reusable composable lambdas that render localized form labels for date, hour and
 * duration. The date and hour strings are trimmed of surrounding whitespace, while the duration
 * title is shown as stored.
 */
package app.workout.edit

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.Zaltalin.TgApp.R

object WorkoutLabelComposables {
    val dateLabel: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.txt_date_label).trim())
    }

    val hourLabel: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.txt_hour_label).trim())
    }

    val durationLabel: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.txt_duration_title))
    }
}
