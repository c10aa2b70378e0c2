/*
 * Sends a back press to the host activity's dispatcher when retry is chosen.
 */
package com.zalnerix.login.fragment

class RecoverDataRetryAction(
    private val fragment: RecoverDataAccessFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
