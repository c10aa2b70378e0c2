package span

import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/** A link in a text: a tap opens [url] in the browser; the link takes [color], underlined. */
class TermsLinkSpan(
    private val textView: TextView,
    private val url: String?,
    private val color: Int
) : ClickableSpan() {

    override fun onClick(widget: View) {
        url?.takeIf { it.isNotBlank() }?.let {
            textView.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = color
    }
}
