/*
 * Sends a back press through the host activity's dispatcher; a detached fragment does nothing.
 */
package com.zalnerix.login.fragment


internal class TermsBackPressedAction(
    private val fragment: TermsConditionsFragment
) : () -> Unit {
    override fun invoke() {
        fragment.activity?.onBackPressedDispatcher?.onBackPressed()
    }
}
