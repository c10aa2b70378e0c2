package login.viewmodel

/** The outcome of checking the e-mail whose access is being recovered. */
class CenterResetAccess
