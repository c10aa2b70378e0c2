package livedata

import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/** A tappable part of a linked text: opens [link]'s address in the browser, drawn in [linkColor]. */
class LinkClickSpan(
    private val view: View,
    private val link: Map.Entry<String, String>,
    private val linkColor: Int,
) : ClickableSpan() {

    override fun onClick(widget: View) {
        view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link.value)))
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = linkColor
    }
}
