package com.zalnerix.icebreaker.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController

class InitIcebreakerActivity : ScaledComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppScaffold {
                // The exit callback is the dispatcher's back press, matching system back
                // behaviour.
                IcebreakerNavHost(rememberNavController(), onBackPressedDispatcher::onBackPressed)
            }
        }
    }

}
