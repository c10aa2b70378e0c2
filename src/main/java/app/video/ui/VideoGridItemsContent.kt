package app.video.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zalnerix.common.entities.api.Video
import x.p1_2

class VideoGridItemsContent(
    private val modifierFlags: Int,
    private val backgroundColor: Long,
    private val videos: List<Video>,
    private val onAction: Function0<Unit>,
    private val onVideoClick: Function1<Video, Unit>,
) {
    /**
     * index must be a valid position in videos, or the lookup throws.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val video: Video = videos[index]
        // The 16dp padding and p1_2.g with 142 match VideoItemsContent. This uses p1_2.f where
        // that uses p1_2.n with 300.
        val modifier: Modifier =
            p1_2.f(p1_2.g(Modifier.padding(16.dp), 142))
        VideoScreens.VideoCard(
            modifier,
            backgroundColor,
            video,
            onVideoClick,
            onAction,
        )
    }
}
