/*
 * Wraps a player layout in a view with one ExoPlayer, a preview image, a play button and a web
 * view, and routes taps on the preview frame to a web URL or to a cached video stream. Init fails
 * fast on any absent view, setupPlayer picks the branch, and loadPreview fills the thumbnail.
 */
package com.zalnerix.commonfunctions.ui

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.Zaltalin.TgApp.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import app.dialog.MultiActionClickListener
import app.holders.SecondaryClickListener
import playback.ControllerVisibilityListener
import app.player.listener.PlayerEventListener
import videocache.VideoCacheHolder

class PlayerExerciseComponent(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {

    val playerView: PlayerView
    val previewFrame: FrameLayout
    val previewImage: AppCompatImageView
    val playButton: AppCompatImageView
    val player: SimpleExoPlayer
    val webView: WebView

    init {
        removeAllViews()

        // Inflated without a parent, so it joins this view only through the addView call at the
        // end of init.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_player_component, null, false)
        // Each lookup falls back to missingView, which throws, so every view field is non-null
        // once init ends.
        playerView = view.findViewById<PlayerView>(R.id.exo_player_view_workout_details)
            ?: missingView(view, R.id.exo_player_view_workout_details)
        previewFrame = view.findViewById<FrameLayout>(R.id.frame_preview_workout_details)
            ?: missingView(view, R.id.frame_preview_workout_details)
        previewImage = view.findViewById<AppCompatImageView>(R.id.imageView_preview_workout_details)
            ?: missingView(view, R.id.imageView_preview_workout_details)
        playButton = view.findViewById<AppCompatImageView>(R.id.iv_play_preview)
            ?: missingView(view, R.id.iv_play_preview)
        webView = view.findViewById<WebView>(R.id.webview_player_video)
            ?: missingView(view, R.id.webview_player_video)

        player = SimpleExoPlayer.Builder(context).build()

        addView(view)
    }

    /**
     * Returns Nothing, so it can stand on the right of each elvis above; the message carries the
     * full resource name.
     */
    private fun missingView(view: View, id: Int): Nothing {
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
    }

    /**
     * A non-null webUrl wins and videoUrl is ignored; otherwise a non-null videoUrl sets up
     * playback; if both are null, the player views are hidden. setOnClickListener returns Unit,
     * which is non-null, so a branch that is taken never falls through to the next elvis. Blank
     * strings count as present.
     */
    fun setupPlayer(webUrl: String?, videoUrl: String?) {
        webUrl?.let {
            previewFrame.setOnClickListener(
                SecondaryClickListener(this, 4, it)
            )
        } ?: videoUrl?.let {
            setupPlayer()
            // Reads go to the shared disk cache first and to HTTP on a miss.
            val cacheDataSourceFactory = CacheDataSource.Factory()
            // The video cache is shared by every player and created on first use
            if (VideoCacheHolder.simpleCache == null) {
                // SimpleCache locks its folder, so a second instance on cacheDir would throw;
                // NoOpCacheEvictor keeps every entry.
                VideoCacheHolder.simpleCache =
                    SimpleCache(context.cacheDir, NoOpCacheEvictor(), ExoDatabaseProvider(context))
            }
            cacheDataSourceFactory.setCache(VideoCacheHolder.simpleCache!!)
            cacheDataSourceFactory.setUpstreamDataSourceFactory(
                DefaultHttpDataSource.Factory().setUserAgent("android")
            )
            // The source is only built here, not prepared; the click listener receives it along
            // with this view.
            val mediaSource = ProgressiveMediaSource.Factory(cacheDataSourceFactory)
                .createMediaSource(MediaItem.fromUri(Uri.parse(it)))
            previewFrame.setOnClickListener(
                MultiActionClickListener(
                    this,
                    3,
                    mediaSource
                )
            )
        } ?: onNullPlayerVideo()
    }

    private fun setupPlayer() {
        playerView.player = player
        player.playWhenReady = true
        // Starts the current window from position 0, and playWhenReady makes it play as soon as it
        // is ready.
        player.seekTo(player.currentWindowIndex, 0)
        player.addListener(PlayerEventListener(this))
        playerView.setControllerVisibilityListener(ControllerVisibilityListener(this))
    }

    fun loadPreview(thumbnailHigh: String?, thumbnailLow: String?) {
        // If both are missing or blank, the bundled placeholder is shown; otherwise the high
        // thumbnail is tried, and if its load fails, thumbnailLow is loaded instead.
        if (thumbnailHigh.isNullOrBlank() && thumbnailLow.isNullOrBlank())
            Glide.with(previewImage).load(R.drawable.nofoto).into(previewImage)
        else {
            Glide.with(previewImage).load(thumbnailHigh)
                .error(Glide.with(previewImage).load(thumbnailLow))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(previewImage)
        }

    }

    /**
     * Releases the player when its screen is destroyed; pausing only stops playback.
     */
    fun releasePlayer() = player.release()

    private fun onNullPlayerVideo() {
        playButton.visibility = GONE
        playerView.visibility = GONE
    }
}
