/*
 * Hosts the icebreaker settings navigation flow and passes its result back to the caller. On a
 * successful finish, the value goes into a new Intent under ICE_RESULT_KEY and is returned with
 * RESULT_OK. Backing out through the dispatcher sets no result, so the caller receives the default
 * cancelled result.
 */
package com.zalnerix.booking.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import ui.base.ScaledComponentActivity
import app.icebreaker2.ConfigSettingsNavHost

class BookingConfigIcebreakerActivity : ScaledComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val navController = rememberNavController()
            ConfigSettingsNavHost(
                navController = navController,
                onBackPressed = {
                    onBackPressedDispatcher.onBackPressed()
                },
                finishSucess = {
                    val intent = Intent()
                    intent.putExtra(ICE_RESULT_KEY, it)
                    setResult(RESULT_OK, intent)
                    finish()
                },
            )
        }
    }

    companion object {
        /**
         * Callers read the returned extra with this key.
         */
        const val ICE_RESULT_KEY = "CONFIG_RESULT_SHOW_PROFILE"
    }

}
