/*
 * Update step for the fit-sync binding: finds the AppFitFragment in the container and gives it a
 * fallback that only finishes and a grant callback that sets RESULT_OK first.
 */
package com.zalnerix.profile.ui.activities

import com.zalnerix.profile.databinding.DialogAppFitSyncBinding
import com.zalnerix.profile.ui.fragments.AppFitFragment
import kotlin.jvm.internal.Lambda

internal class AppFitSyncBindingConfigurer(
    private val activity: AppFitSyncActivity
) : Lambda<Unit>(1), Function1<DialogAppFitSyncBinding, Unit> {
    override fun invoke(binding: DialogAppFitSyncBinding) {
        val appFitFragment = binding.fragmentContainer.getFragment<AppFitFragment?>()
        appFitFragment?.fallbackCallback = FinishAppFitSyncAction(activity)
        appFitFragment?.grantedCallback = SetResultAndFinishAction(activity)
    }
}
