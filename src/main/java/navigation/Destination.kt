/*
 * Lists the destinations the app's navigation can lead to.
 */
package navigation

enum class Destination {
    SELECTOR_CENTER,
    SELECTOR_ACCOUNT,
    CHANGE_PASSWORD,
    TERMS_CONDITION,
    CONFIG_2FA,
    INDUCTION,
    VERIFY_EMAIL,
    HOME
}
