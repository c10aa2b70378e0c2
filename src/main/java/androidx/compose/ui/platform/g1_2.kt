package androidx.compose.ui.platform

import androidx.compose.foundation.BorderStroke
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathParser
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
 * The app's own UI helpers that the shrinker merged under this name: the secondary (outlined)
 * button, the text-only button, the empty selection circle and a dp to sp conversion.
 */
object g1_2 {

    private val emptyCircle: ImageVector by lazy {
        ImageVector.Builder(defaultWidth = 24.dp, defaultHeight = 24.dp, viewportWidth = 24f, viewportHeight = 24f)
            .addPath(
                pathData = PathParser().parsePathString(
                    "M12,2C6.48,2 2,6.48 2,12s4.48,10 10,10 10,-4.48 10,-10S17.52,2 12,2z" +
                        "M12,20c-4.42,0 -8,-3.58 -8,-8s3.58,-8 8,-8 8,3.58 8,8 -3.58,8 -8,8z"
                ).toNodes(),
                fill = SolidColor(Color.Black),
            )
            .build()
    }

    /** Secondary button: outlined in [color], with [text] in the same colour. */
    @Composable
    fun f(color: Color, modifier: Modifier = Modifier, text: String, onClick: () -> Unit, enabled: Boolean) {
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
    fun g(modifier: Modifier, color: Color, text: String, onClick: () -> Unit, enabled: Boolean) {
        TextButton(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            colors = ButtonDefaults.textButtonColors(contentColor = color),
        ) {
            Text(text = text, fontSize = 16.sp, fontWeight = FontWeight.Medium)
        }
    }

    /** The empty circle of an item that is not selected or not done. */
    fun z(): ImageVector = emptyCircle

    /** [size] as a font size that looks the same on this screen. */
    @Composable
    fun G(size: Dp): TextUnit = with(LocalDensity.current) { size.toSp() }

    /** The question before taking a routine template: accepting runs [callback]. */
    fun m(activity: FragmentActivity, callback: ResultScreenFragment.ActionCallback): DialogFragment =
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
