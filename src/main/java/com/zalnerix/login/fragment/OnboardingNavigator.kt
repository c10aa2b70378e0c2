/*
 * Picks where to go after 2FA configuration from the stored user info and posts it to the view
 * model's events; the Boolean argument is ignored.
 */
package com.zalnerix.login.fragment

import navigation.Destination
import questionnaires.induction.viewmodel.BraveVanViewModel

class OnboardingNavigator(
    private val fragment: ConfigVerifyAccess2faFragment,
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        val vm: BraveVanViewModel = fragment.viewModel
        val repo = vm.settingsRepository
        // Answered onboarding is checked first, so a user with both flags set goes to HOME, and a
        // user with neither flag also goes to HOME.
        when {
            repo.getUserInfo().isAnsweredOnBoarding -> vm.events.value = Destination.HOME
            repo.getUserInfo().isActiveOnBoarding -> vm.events.value = Destination.INDUCTION
            else -> vm.events.value = Destination.HOME
        }
    }
}
