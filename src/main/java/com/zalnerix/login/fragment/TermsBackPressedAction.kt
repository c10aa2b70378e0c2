package com.zalnerix.login.fragment

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class TermsBackPressedAction(
    private val fragment: TermsConditionsFragment
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Goes through the dispatcher so registered back callbacks run. Does nothing when
        // detached.
        fragment.activity?.onBackPressedDispatcher?.onBackPressed()
    }
}
