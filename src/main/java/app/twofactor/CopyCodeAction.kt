/*
 * Copies the captured code to the Compose clipboard as an AnnotatedString, then shows a short
 * toast with a localized confirmation string; it runs as a no-argument callback.
 */
package app.twofactor

import android.content.Context
import android.widget.Toast
import com.Zaltalin.TgApp.R
import kotlin.jvm.internal.Lambda
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString

class CopyCodeAction(private val clipboard: ClipboardManager, private val code: String, private val context: Context) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        clipboard.setText(AnnotatedString(code))
        Toast.makeText(context, context.getString(R.string.txt_torviren_code_copied), Toast.LENGTH_SHORT).show()
    }
}
