/*
 * Two statuses; StatusBanner picks its text style from them.
 */
package app.status

enum class Status {
    SUCCESS, INFO
}
