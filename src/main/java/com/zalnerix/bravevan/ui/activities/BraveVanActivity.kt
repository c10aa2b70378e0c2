/*
 * Hosts a navigation graph and, on creation, sends the user to one of two destinations based on
 * the induction config read from the activity's navigation arguments. A booking action opens
 * booking detail. Otherwise the steps go to the induction assistant list as "onBoardingTaskList".
 * An IllegalStateException during setup is recorded with intent details, and the activity
 * finishes.
 */
package com.zalnerix.bravevan.ui.activities

import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import com.Zaltalin.TgApp.R
import com.Zaltalin.TgApp.databinding.ActivityBraveVanBinding
import app.induction.BraveVanActivityArgs
import app.ui.navigation.ActionToBookingDetail
import ui.base.ScaledAppCompatActivity

class BraveVanActivity : ScaledAppCompatActivity() {

    /**
     * Parsed lazily from the intent extras on first access; navArgs throws IllegalStateException
     * when the intent has no extras, which the catch in onCreate handles.
     */
    private val args: BraveVanActivityArgs by navArgs()
    private lateinit var navController: NavController

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding =
            ActivityBraveVanBinding.inflate(
                this.layoutInflater
            )
        setContentView(binding.root)
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        navController = navHostFragment.navController

        try {
            val bookingAction = args.inductionConfigData.bookingAction
            // Steps may be null, so the array put into the bundle can be null too.
            val onBookingActionList = args.inductionConfigData.steps?.toTypedArray()

            bookingAction?.let {
                val directions =
                    ActionToBookingDetail(bookingAction)
                // Each navigate checks first that the current destination defines the action,
                // because navigating with an action id it lacks throws.
                if (navController.currentDestination?.getAction(R.id.action_to_booking_detail) != null) {
                    navController.navigate(directions)
                }
            } ?: run {
                if (navController.currentDestination?.getAction(R.id.action_to_induction_assistant_list) != null) {
                    val arguments = Bundle()
                    arguments.putParcelableArray("onBoardingTaskList", onBookingActionList)
                    navController.navigate(
                        R.id.action_to_induction_assistant_list,
                        arguments
                    )
                }
            }
        } catch (e: IllegalStateException) {
            // True when the intent has no extras, as the reported key says.
            val hasExtras = intent.extras == null
            val hasAction = intent.action.toString()
            recordException(
                e,
                mapOf(
                    "intent_extras_is_null" to hasExtras.toString(),
                    "intent_action" to hasAction
                )
            )
            finish()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val currentDestination = navController.currentDestination
        // Leaving the assistant list after an induction flow goes home and finishes instead of
        // popping back.
        if (currentDestination?.id == R.id.induction_assistant_list_fragment && args.inductionConfigData.isFromInduction) {
            val bundle = Bundle()
            if (navController.currentDestination?.getAction(R.id.action_to_nav_to_home) != null
            ) {
                navController.navigate(R.id.action_to_nav_to_home, bundle)
            }
            finish()
        } else {
            super.onBackPressed()
        }
    }
}
