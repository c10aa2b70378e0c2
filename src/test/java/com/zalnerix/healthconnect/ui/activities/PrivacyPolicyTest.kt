package com.zalnerix.healthconnect.ui.activities

import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.Zaltalin.TgApp.AppHost
import com.Zaltalin.TgApp.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * The health-data privacy policy, as the health app opens it when it asks for its permissions
 * (nothing in the app starts it): the policy's text, and back closes it.
 */
@RunWith(RobolectricTestRunner::class)
class PrivacyPolicyTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun thePolicyShowsItsTextAndBackClosesIt() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The manifest's filter for the health app's action leads here.
        val intent = Intent("androidx.health.ACTION_SHOW_PERMISSIONS_RATIONALE").setPackage(context.packageName)
        val found = context.packageManager.queryIntentActivities(intent, 0).map { it.activityInfo.name }
        assertEquals(listOf(ZalnerixPrivacyPolicy::class.java.name), found)
        intent.setClassName(context, found.single())
        val scenario = ActivityScenario.launch<ZalnerixPrivacyPolicy>(intent)
        compose.onNodeWithText("Privacy policy").assertExists()
        compose.onNodeWithText(context.getString(R.string.txt_sync_google_fit_policy_privacy)).assertExists()
        scenario.onActivity {
            AppHost.views(it.window.decorView).first { v -> v.id == R.id.iv_left_assistant }.performClick()
            assertTrue(it.isFinishing)
        }
    }
}
