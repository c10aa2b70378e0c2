/*
 * Renders a lazy-list item whose media header is built from one exercise's image URL and video
 * URL, each wrapped with null and passed together to MediaHeader.render.
 */
package app.workout.screens

import commonui.MediaHeader
import commonui.MediaHeaderState
import commonui.MediaImage
import commonui.MediaVideo

import exercises.ExerciseDetails
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

class ExerciseDetailsItem(
    val exerciseDetails: ExerciseDetails
) : (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // Skips to composer.y() only when changed and 0x51 equals 16 and composer.v() is true, so
        // changed 0x10 may skip but 0x11 always renders.
        if ((changed and 0x51) == 16 && composer.v()) {
            composer.y()
        } else {
            n0.e0_2.a_5
            val details = exerciseDetails
            val image = MediaImage(details.imageUrl, null)
            val video = MediaVideo(details.videoUrl, null)
            MediaHeader.render(MediaHeaderState(image, video), composer, 0)
        }
    }
}
