/*
 * Fallback callback for the fit-sync fragment: closes the activity without setting any result.
 */
package com.zalnerix.profile.ui.activities

import kotlin.jvm.internal.Lambda

internal class FinishAppFitSyncAction(
    private val activity: AppFitSyncActivity
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        activity.finish()
    }
}
