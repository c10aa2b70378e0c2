/*
 * Close callback for the verify-email dialog: opens the home activity only while the nav
 * controller is still on sign_up_verify_email, then finishes the host activity in every case.
 */
package com.zalnerix.login.fragment

import com.Zaltalin.TgApp.R
import app.dialog.ResultScreenFragment

internal class VerifyEmailCloseListener(
    private val fragment: VerifyEmailFragment
) : ResultScreenFragment.ActionCallback {
    override fun run() {
        val navController = fragment.navController
        val currentDestination = navController.currentDestination
        if (currentDestination?.id == R.id.sign_up_verify_email) {
            navController.navigate(R.id.homeActivity, null)
        }
        fragment.activity?.finish()
    }
}
