package cache

import android.content.Context

/** What the app keeps of a session on disk besides its preferences: the cache folder. */
object SessionCache {

    fun reset(context: Context) = clear(context)

    fun clear(context: Context) {
        context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
    }
}
