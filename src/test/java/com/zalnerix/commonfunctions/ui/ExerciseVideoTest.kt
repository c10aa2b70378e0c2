/*
 * Tests PlayerExerciseComponent, inflated from the exercise detail layout, against a local
 * HttpServer that answers only /videos/squat.wav, returns 404 for every other path and records
 * each path it is asked for. Each test inflates a component through showExercise, which keeps it
 * so tearDown can release its player. tearDown also releases and clears the shared
 * VideoCacheHolder cache, stops the server and stops Koin. Player state reaches the test through
 * the main looper, so runUntil pumps that looper until a condition holds. setupPlayer must be
 * called before the preview is clicked, because it decides what the click opens.
 */
package com.zalnerix.commonfunctions.ui

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import app.databinding.ExerciseDetailBinding
import com.Zaltalin.TgApp.R
import com.google.android.exoplayer2.Player
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import videocache.VideoCacheHolder
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Collections
import java.util.concurrent.TimeUnit

/**
 * An exercise's video in its details layout (fragment_add_or_replace_exercise_detail, inflated
 * through DataBindingUtil as the training mapper builds it): the preview, then a click that plays
 * the video through the shared cache; a web link; a video the server lacks or none at all.
 */
@RunWith(RobolectricTestRunner::class)
class ExerciseVideoTest {

    /**
     * Inflation goes through a context wrapped in the app theme, so the layout's styled views get
     * their theme attributes.
     */
    private val context: Context =
        ContextThemeWrapper(ApplicationProvider.getApplicationContext<Context>(), R.style.AppTheme)
    /**
     * The server binds to port 0, which lets the system pick a free port; url() reads that port
     * back from media.address.
     */
    private lateinit var media: HttpServer
    /**
     * The list is synchronized because the server's handler thread appends to it while the test
     * thread reads it.
     */
    private val requested = Collections.synchronizedList(mutableListOf<String>())
    /**
     * Only the latest inflated component is held, which is why the last test releases its first
     * player itself.
     */
    private var component: PlayerExerciseComponent? = null

    /** A second of silence as a WAV file, which ExoPlayer plays without a codec. */
    private val wav: ByteArray = ByteBuffer.allocate(44 + 16000).order(ByteOrder.LITTLE_ENDIAN).apply {
        put("RIFF".toByteArray()); putInt(36 + 16000); put("WAVEfmt ".toByteArray())
        putInt(16); putShort(1); putShort(1); putInt(8000); putInt(16000); putShort(2); putShort(16)
        put("data".toByteArray()); putInt(16000)
    }.array()

    @Before
    fun setUp() {
        // The exercise videos' host: a file the test makes, served on this machine.
        media = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // A handler on the root context receives every path, so unexpected requests are recorded
        // too.
        media.createContext("/") { exchange ->
            requested += exchange.requestURI.path
            // Only this exact path answers. Any other path, for example /videos/gone.wav, gets a
            // 404 with no body (length -1), so the player's load fails.
            if (exchange.requestURI.path == "/videos/squat.wav") {
                exchange.responseHeaders.add("Content-Type", "audio/wav")
                // The declared length must equal the bytes written, or the client would see a
                // truncated or over-long body.
                exchange.sendResponseHeaders(200, wav.size.toLong())
                exchange.responseBody.use { it.write(wav) }
            } else {
                exchange.sendResponseHeaders(404, -1)
                exchange.close()
            }
        }
        media.start()
    }

    @After
    fun tearDown() {
        // Safe calls here let teardown run even if a test failed before inflating a component.
        component?.player?.release()
        VideoCacheHolder.simpleCache?.release()
        // Nulling the shared holder stops the next test from seeing this test's cache, which
        // already holds the video.
        VideoCacheHolder.simpleCache = null
        media.stop(0)
        // Koin's global context is stopped so the next test's application can start it again.
        stopKoin()
    }

    private fun url(path: String) = "http://127.0.0.1:${media.address.port}$path"

    private fun showExercise(): PlayerExerciseComponent {
        val binding = DataBindingUtil.inflate<ExerciseDetailBinding>(
            LayoutInflater.from(context), R.layout.fragment_add_or_replace_exercise_detail, null, false
        )
        return binding.playerComponent.also { component = it }
    }

    /** Runs the main looper and its clock (the player's thread keeps time by it) until [done]. */
    private fun runUntil(what: String, done: () -> Boolean) {
        // The deadline is 20 s of wall-clock time. Each pass advances Robolectric's main looper by
        // 50 ms and then sleeps 10 ms in real time, so the player's own thread can make progress.
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }

    @Test
    fun playsTheExerciseVideoFromItsPreview() {
        val player = showExercise()
        player.loadPreview(null, null)
        player.setupPlayer(null, url("/videos/squat.wav"))

        // The preview shows with its play button until the member taps it.
        assertEquals(View.VISIBLE, player.previewFrame.visibility)
        assertEquals(View.VISIBLE, player.playButton.visibility)
        assertEquals(View.GONE, player.playerView.visibility)
        // The video is fetched only when the preview is tapped, not when the player is set up.
        assertTrue(requested.isEmpty())

        player.previewFrame.performClick()

        assertEquals(View.GONE, player.previewFrame.visibility)
        assertEquals(View.VISIBLE, player.playerView.visibility)
        assertEquals(player.player, player.playerView.player)
        // The player must actually load the served file to reach STATE_READY.
        runUntil("the video to play") { player.player.playbackState == Player.STATE_READY }
        assertTrue(player.player.playWhenReady)
        assertEquals(Player.REPEAT_MODE_ALL, player.player.repeatMode)
        // The first recorded request proves the video came from the local server.
        assertEquals("/videos/squat.wav", requested.first())
        // Read through the shared cache, which now holds the file.
        runUntil("the cache to hold the video") {
            // getCachedBytes counts contiguous cached bytes from offset 0 under the URL key, so it
            // equals wav.size only once the whole file is cached.
            VideoCacheHolder.simpleCache!!.getCachedBytes(url("/videos/squat.wav"), 0, wav.size.toLong()) == wav.size.toLong()
        }
    }

    @Test
    fun releasingThePlayerEndsItsPlaybackThread() {
        val player = showExercise()
        // The thread is captured before release, so it can still be checked afterwards.
        val thread = player.player.playbackLooper.thread
        player.releasePlayer()
        // The join is bounded at 5 s, and a thread still alive after it means release did not end
        // playback.
        thread.join(5_000)
        assertFalse(thread.isAlive)
    }

    @Test
    fun aWebLinkOpensInTheWebView() {
        val player = showExercise()
        // When both a web link and a video are given, the click opens the link instead.
        player.setupPlayer(url("/embed/squat"), url("/videos/squat.wav"))
        player.previewFrame.performClick()

        assertEquals(View.GONE, player.previewFrame.visibility)
        assertEquals(View.VISIBLE, player.webView.visibility)
        assertEquals(View.GONE, player.playerView.visibility)
        assertTrue(player.webView.settings.javaScriptEnabled)
        assertEquals(url("/embed/squat"), shadowOf(player.webView).lastLoadedUrl)
        // The player stays idle because it was never prepared.
        assertEquals(Player.STATE_IDLE, player.player.playbackState)
    }

    @Test
    fun aMissingVideoIsReportedAndNoVideoHidesThePlayer() {
        val player = showExercise()
        player.setupPlayer(null, url("/videos/gone.wav"))
        player.previewFrame.performClick()
        // The 404 makes the load fail, which sets playerError.
        runUntil("the player to give up") { player.player.playerError != null }
        assertEquals(Player.STATE_IDLE, player.player.playbackState)
        assertTrue(requested.all { it == "/videos/gone.wav" })

        // This second inflation replaces the remembered component, so the first player is released
        // by hand at the end.
        val none = showExercise()
        none.setupPlayer(null, null)
        assertEquals(View.GONE, none.playButton.visibility)
        assertEquals(View.GONE, none.playerView.visibility)
        // Nothing to play: the preview takes no click.
        assertFalse(none.previewFrame.performClick())
        player.player.release()
    }
}
