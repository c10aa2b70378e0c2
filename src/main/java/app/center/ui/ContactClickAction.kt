/*
 * Binds one contact to a click handler so that it can be passed where a no-argument callback is
 * expected.
 */
package app.center.ui

import com.zalnerix.common.entities.api.CenterContactData

/**
 * Replace for a lambda: () -> onContactClick(contact).
 */
internal class ContactClickAction(
    private val onContactClick: (CenterContactData) -> Unit,
    private val contact: CenterContactData
) : () -> Unit {
    override fun invoke() = onContactClick(contact)
}
