/*
 * Enum with exactly two constants, TakePhotoAction and ChoosePhotoGalleryAction, for picking a
 * photo source.
 */
package app.ui

enum class PhotoSourceOption {
    TakePhotoAction,
    ChoosePhotoGalleryAction
}
