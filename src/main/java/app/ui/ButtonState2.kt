/*
 * Three visual states; OutlinedButton derives its border, background, label style and clickability
 * from them.
 */
package app.ui

enum class ButtonState2 {
    SELECTED,
    UNSELECTED,
    DISABLE
}
