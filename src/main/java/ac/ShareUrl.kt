package ac

import android.content.Context
import android.content.Intent

/** Offers the link to the apps that share text (the member's ambassador link). */
fun shareUrl(context: Context, url: String) {
    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url)
    context.startActivity(Intent.createChooser(send, null))
}
