package app.workout.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.Zaltalin.TgApp.R

// Etiqueta con el nombre del programa o de la sesión.
@Composable
fun SessionNameLabel(isProgramName: Boolean) {
    // true shows the program-name hint and false shows the session-name text.
    Text(
        text = if (isProgramName) stringResource(R.string.txt_save_program_name_hint)
        else stringResource(R.string.txt_name_session),
    )
}
