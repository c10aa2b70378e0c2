/*
 * Three kinds of e-mail error that callers can report.
 */
package login.viewmodel

enum class EmailError {
    EMAIL_VALIDATE,
    EMAIL_IN_USED,
    SERVER_ERROR
}
