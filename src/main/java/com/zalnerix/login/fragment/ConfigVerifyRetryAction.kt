/*
 * Sends a back press to the host activity's dispatcher when retry is chosen.
 */
package com.zalnerix.login.fragment

class ConfigVerifyRetryAction(
    private val fragment: ConfigVerifyAccess2faFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
