package events

/** Where the launch and login flow sends the member next. */
enum class LoginScreenEvent {
    LOGIN,
    REGION_SELECTION,
    ACCOUNT_SELECTION,
    CHANGE_PASSWORD,
    TERMS_AND_CONDITIONS,
    CONFIG_2FA,
    INDUCTION,
    REGISTER,
    HOME
}
