/*
 * Wraps back navigation as a no-argument function: invoking it presses back on the fragment's
 * activity, and does nothing once the fragment is detached.
 */
package com.zalnerix.settings.ui

internal class BiometricBackPressHandler(
    private val fragment: BiometricDataManagementFragment
) : () -> Unit {
    override fun invoke() {
        fragment.activity?.onBackPressedDispatcher?.onBackPressed()
    }
}
