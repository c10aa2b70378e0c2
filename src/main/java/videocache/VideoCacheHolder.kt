package videocache

import com.google.android.exoplayer2.upstream.cache.SimpleCache

/**
 * The exercise videos' disk cache, one for the whole process: ExoPlayer's SimpleCache allows a
 * single instance per folder, so PlayerExerciseComponent creates it on first use and every later
 * player reads through the same one.
 */
object VideoCacheHolder {
    var simpleCache: SimpleCache? = null
}
