package com.zalnerix.diary.ui

import android.R
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.Zaltalin.TgApp.AppHost
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** The diary tab inside its fragment (NavDiaryFragment), in a plain host activity, for Ana. */
@RunWith(RobolectricTestRunner::class)
class NavDiaryFragmentTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = AppHost.startServer()
        AppHost.online()
    }

    @After
    fun tearDown() = AppHost.stop(server)

    @Test
    fun theFragmentShowsTheDiaryTabWithTheMembersPendingPoll() {
        AppHost.logIn("ana@example.com", "ana-pass-1")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(R.id.content, NavDiaryFragment()).commitNow()
        // The tab opens the first poll the server holds for her ("our center").
        AppHost.waitForText(compose, "How likely are you to recommend")
    }
}
