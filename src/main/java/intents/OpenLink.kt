package intents

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens the link in the app that handles it (the browser for a web page). */
fun openLink(context: Context, link: String) {
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
