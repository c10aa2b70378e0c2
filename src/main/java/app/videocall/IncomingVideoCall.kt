/*
 * Renders an incoming video call card. The top row shows the caller's round photo, the name, an
 * "incoming" label and a green video icon. The bottom row holds a skip button and an accept
 * button. Each button's click runs a CancelAction or AcceptAction that hands the room id back to
 * the matching listener.
 */
package app.videocall

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.ActionButton
import app.cardui.ClickableCard
import com.Zaltalin.TgApp.R
import images.RemoteImage
import androidx.compose.ui.platform.TextAndPhotoHelpers

@Composable
fun showIncomingVideoCall(
    name: String,
    url: String,
    idRoom: String,
    background: Color,
    acceptListener: (String) -> Unit,
    cancelListener: (String) -> Unit) {

    // The card's own click is empty, so only the two buttons respond to taps.
    ClickableCard(onClick = {}) {
        Column(Modifier.fillMaxWidth().padding(top = 42.dp, bottom = 16.dp)) {

            Row(verticalAlignment = Alignment.CenterVertically) {
                // Padding comes before clip, so the 16dp start gap stays outside the 60dp circle.
                // The gray background fills the circle wherever the cropped image leaves it
                // uncovered.
                RemoteImage(modifier = Modifier.padding(start = 16.dp)
                        .clip(CircleShape)
                        .size(60.dp)
                        .background(colorResource(id = R.color.gray)),
                    model = url,
                    cornerRadius = 5,
                    contentScale = ContentScale.Crop,
                    contentDescription = null)

                // The weights 3 and 0.7 split the width left beside the photo between this text
                // column and the icon.
                Column(Modifier.padding(horizontal = 16.dp).weight(3f)) {
                    // A long name wraps to at most two lines.
                    Text(text = name, modifier = Modifier.fillMaxWidth(), maxLines = 2, style = TextAndPhotoHelpers.bold18())
                    Text(text = stringResource(id = R.string.txt_videocall_incoming),
                        modifier = Modifier.fillMaxWidth(),
                        style = TextAndPhotoHelpers.regular14())
                }
                Icon(
                    painter = painterResource(id = R.drawable.ic_videochat),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp).weight(0.7f),
                    tint = colorResource(id = R.color.status_green))
            }

            // The weights 2 and 3 give skip two fifths and accept three fifths of the row, before
            // padding.
            Row(Modifier.padding(top = 32.dp)) {
                // remember keys on the listener and the room id. The action object is rebuilt only
                // when one of them changes, so ActionButton gets the same onClick across
                // recompositions.
                ActionButton(text = stringResource(id = R.string.btn_txt_skip_videocall),
                    secondaryColor = colorResource(id = R.color.text_red),
                    primaryColor = background,
                    modifier = Modifier.weight(2f).padding(start = 16.dp, end = 8.dp),
                    onClick = remember(cancelListener, idRoom) { CancelAction(idRoom, cancelListener) })
                // Uses the same remember keying as the skip button, but with acceptListener.
                ActionButton(text = stringResource(id = R.string.btn_txt_accept),
                    secondaryColor = colorResource(id = R.color.status_green),
                    primaryColor = background,
                    modifier = Modifier.weight(3f).padding(start = 8.dp, end = 16.dp),
                    onClick = remember(acceptListener, idRoom) { AcceptAction(idRoom, acceptListener) })
            }
        }
    }
}
