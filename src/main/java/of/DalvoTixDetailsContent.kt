package of

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import app.utils.getParcelableCompat
import app.video.ui.AlreLiaScreen
import com.zalnerix.common.entities.api.Video
import com.zalnerix.commonfunctions.composable.AppScaffold

/**
 * The content of DalvoTixDetailsActivity, as the composable lambda it hands to setContent: the
 * page of the video in the extra "alreLiaDetails" (the argument dalvoTixNavHost's details
 * destination reads); back closes the activity. As in that destination, without a video it draws
 * nothing. variant is the lambda's case (1, the only one).
 */
class DalvoTixDetailsContent(private val activity: ComponentActivity, private val variant: Int) {
    val content: @Composable () -> Unit = {
        val alreLia = activity.intent.extras?.getParcelableCompat("alreLiaDetails", Video::class.java)
        AppScaffold {
            if (alreLia != null) {
                AlreLiaScreen(onClickBack = { activity.finish() }, alreLia = alreLia)
            }
        }
    }
}
