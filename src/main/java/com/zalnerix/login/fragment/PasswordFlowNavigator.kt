/*
 * Decides where to go when the new-password result screen's action runs. It reads the legal,
 * center and user settings through the view model's repositories and writes exactly one
 * Destination to navigationEvent.
 */
package com.zalnerix.login.fragment

import app.dialog.ResultScreenFragment
import navigation.Destination
import login.viewmodel.CreateNewPasswordViewModel

class PasswordFlowNavigator(
    private val fragment: CreateNewPasswordFragment,
) : ResultScreenFragment.ActionCallback {
    override fun run() {
        val vm: CreateNewPasswordViewModel = fragment.viewModel

        val repo = vm.settingsRepository

        // Terms must be accepted, and if the center has biometric consent active it must also have
        // been answered; otherwise the user goes to TERMS_CONDITION.
        if (repo.getLegalInfo().terms.isAcceptedLOPD &&
            (!repo.getCenterInfo().centerSetting.isActiveBiometricLOPD ||
                    repo.getLegalInfo().terms.isAnsweredBiometrics)
        ) {
            // Order matters: missing TOTP when the center requires 2FA sends the user to
            // CONFIG_2FA before any onboarding flag is looked at.
            when {
                repo.getUserInfo().isEnabledTOTP2FA.not() &&
                        vm.centersRepository.is2FARequiredInCentre() -> {
                    vm.navigationEvent.value = Destination.CONFIG_2FA
                }
                repo.getUserInfo().isAnsweredOnBoarding -> {
                    vm.navigationEvent.value = Destination.HOME
                }
                repo.getUserInfo().isActiveOnBoarding -> {
                    vm.navigationEvent.value = Destination.INDUCTION
                }
                else -> {
                    vm.navigationEvent.value = Destination.HOME
                }
            }
        } else {
            vm.navigationEvent.value = Destination.TERMS_CONDITION
        }
    }
}
