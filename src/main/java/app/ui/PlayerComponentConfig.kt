/*
 * Bundles the preview image and video settings that PlayerExerciseView reads once, on its first
 * update pass.
 */
package app.ui

data class PlayerComponentConfig(
    val image: PlayerPreviewImage,
    val video: PlayerVideo,
)
