/*
 * Snapshot the biometric screen renders: loading flag, current toggle and last saved consent.
 */
package app.biometric

data class BiometricDataManagmentState(
    val loading: Boolean,
    val isActivePermission: Boolean,
    val initData: Boolean
)
