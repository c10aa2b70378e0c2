/*
 * Wraps finishing the host activity of the given fragment as a no-argument callable.
 */
package com.zalnerix.training.calendar.fragment

class FinishActivityAction(private val fragment: BookedActivityDetailsFragment) : () -> Unit {
        override fun invoke() {
            fragment.requireActivity().finish()
        }
    }
