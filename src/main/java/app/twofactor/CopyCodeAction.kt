package app.twofactor

import android.content.Context
import android.widget.Toast
import androidx.compose.ui.platform.r1_2
import com.Zaltalin.TgApp.R
import kotlin.jvm.internal.Lambda
import y1.b_2

class CopyCodeAction(private val clipboard: r1_2, private val code: String, private val context: Context) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        // Wraps the code before it goes to the clipboard, then confirms with a short toast.
        clipboard.b(b_2(code, null, 6))
        Toast.makeText(context, context.getString(R.string.txt_torviren_code_copied), Toast.LENGTH_SHORT).show()
    }
}
