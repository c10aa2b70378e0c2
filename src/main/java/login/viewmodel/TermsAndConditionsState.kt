/*
 * Holds an immutable snapshot of the terms form: an active flag and a visible flag for each of
 * notifications, LOPD and biometrics, plus two further flags. Every field defaults to false.
 */
package login.viewmodel

data class TermsAndConditionsState(
    val isNotificationActive: Boolean = false,
    val isVisibleNotifications: Boolean = false,
    val isLOPDActive: Boolean = false,
    val isVisibleLOPD: Boolean = false,
    val isBiometricActive: Boolean = false,
    val isVisibleBiometry: Boolean = false,
    val isActiveBiometricLOPD: Boolean = false,
    val enableSaveButton: Boolean = false,
)
