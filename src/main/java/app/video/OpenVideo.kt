package app.video

import android.content.Context
import intents.openLink

/** Plays an activity's video: the app has no player of its own, so its link opens; a blank one does nothing. */
@Suppress("UNUSED_PARAMETER")
fun openVideo(color: Int, context: Context, url: String?) {
    if (!url.isNullOrBlank()) openLink(context, url)
}
