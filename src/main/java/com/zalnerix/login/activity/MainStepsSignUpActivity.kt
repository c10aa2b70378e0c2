/*
 * Starts the sign-up steps flow by inflating the layout, reading the registration data and
 * centerToken passed to this activity, and moving the sign-up nav host from its blank start
 * destination to the gender step.
 */
package com.zalnerix.login.activity

import android.os.Bundle
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.navigation.findNavController
import androidx.navigation.navArgs
import ui.base.ScaledAppCompatActivity
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.register.RegisterData
import register.SignUpStepsDirections
import signup.MainStepsSignUpActivityArgs

class MainStepsSignUpActivity : ScaledAppCompatActivity() {

    /**
     * Parsed lazily from the launching intent's extras on first access.
     */
    private val signUpViewModel: MainStepsSignUpActivityArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootView = layoutInflater.inflate(R.layout.activity_main_steps_sign_up, null, false)
            ?: throw NullPointerException("rootView")
        // Throws ClassCastException if the layout root is not a CoordinatorLayout.
        setContentView(rootView as CoordinatorLayout)
        val navHostFragment = findNavController(R.id.fragment_nav_host_sign_up)
        val data: RegisterData = signUpViewModel.registerData
        val directions = SignUpStepsDirections.actionStepsBlankFragmentToStepsGender(
            data, signUpViewModel.centerToken
        )
        // Only navigate when the current destination declares this action
        if (navHostFragment.currentDestination?.getAction(R.id.action_steps_blank_fragment_to_steps_gender) != null) {
            // The guard skips this when the host is no longer on the blank destination, for
            // example after recreation, where navigate would throw IllegalArgumentException.
            navHostFragment.navigate(directions)
        }
    }
}
