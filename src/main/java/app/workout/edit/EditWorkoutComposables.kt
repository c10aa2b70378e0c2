/*
 * Holds a reusable composable lambda that shows the localized block-name text, so callers can pass
 * it as slot content.
 */
package app.workout.edit

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.Zaltalin.TgApp.R

object EditWorkoutComposables {
    val blockNameContent: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.txt_block_name))
    }
}
