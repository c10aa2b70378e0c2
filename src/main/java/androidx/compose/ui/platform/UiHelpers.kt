package androidx.compose.ui.platform

import androidx.compose.foundation.BorderStroke
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.dialog.ConfirmationDialog
import app.dialog.DialogActionListener
import app.dialog.DialogConfirmationData
import app.dialog.ResultScreenFragment
import com.Zaltalin.TgApp.R

/**
 * The app's own UI helpers: the secondary (outlined) button, the text-only button, a dp to sp
 * conversion and the question before taking a routine template.
 */
object UiHelpers {

    /** Secondary button: outlined in [color], with [text] in the same colour. */
    @Composable
    fun SecondaryButton(color: Color, modifier: Modifier = Modifier, text: String, onClick: () -> Unit, enabled: Boolean) {
        OutlinedButton(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            border = BorderStroke(1.dp, color),
            colors = ButtonDefaults.outlinedButtonColors(contentColor = color),
        ) {
            Text(text = text, fontSize = 16.sp, fontWeight = FontWeight.Medium)
        }
    }

    /** Text-only button with [text] in [color]. */
    @Composable
    fun TextOnlyButton(modifier: Modifier, color: Color, text: String, onClick: () -> Unit, enabled: Boolean) {
        TextButton(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            colors = ButtonDefaults.textButtonColors(contentColor = color),
        ) {
            Text(text = text, fontSize = 16.sp, fontWeight = FontWeight.Medium)
        }
    }

    /** [size] as a font size that looks the same on this screen. */
    @Composable
    fun dpToSp(size: Dp): TextUnit = with(LocalDensity.current) { size.toSp() }

    /** The question before taking a routine template: accepting runs [callback]. */
    fun startRoutineDialog(activity: FragmentActivity, callback: ResultScreenFragment.ActionCallback): DialogFragment =
        ConfirmationDialog().apply {
            data = DialogConfirmationData(
                activity.getString(R.string.txt_start_routine),
                activity.getString(R.string.txt_start_routine_question),
                activity.getString(android.R.string.cancel),
                activity.getString(R.string.txt_accept),
                object : DialogActionListener {
                    override fun onAccept() = callback.run()
                    override fun onCancel() = Unit
                },
                ContextCompat.getColor(activity, R.color.corporate_color)
            )
        }
}
