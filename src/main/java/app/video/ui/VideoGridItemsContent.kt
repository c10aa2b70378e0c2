/*
 * Draws the video at a given lazy-list index as a full-width card, passing the background color
 * and callbacks through VideoScreens.VideoCard.
 */
package app.video.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.zalnerix.common.entities.api.Video
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height

class VideoGridItemsContent(
    private val modifierFlags: Int,
    private val backgroundColor: Long,
    private val videos: List<Video>,
    private val onAction: Function0<Unit>,
    private val onVideoClick: Function1<Video, Unit>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside videos throws IndexOutOfBoundsException, so the item count must match
        // this list's size.
        val video: Video = videos[index]
        // The 16dp padding and height 142 match VideoItemsContent. This fills the width where
        // that uses width 300.
        val modifier: Modifier =
            Modifier.padding(16.dp).height(142.dp).fillMaxWidth()
        // Padding comes before height, so the 16dp lies outside the 142dp box; each item is 174dp
        // tall in total.
        VideoScreens.VideoCard(
            modifier,
            Color(backgroundColor.toULong()),
            video,
            onVideoClick,
            onAction,
        )
    }
}
