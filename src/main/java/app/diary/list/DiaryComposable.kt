/*
 * Shows a closable top bar whose close tap sends DiaryAction.CLOSE to the given listener; nothing
 * else is drawn here.
 */
package app.diary.list

import androidx.compose.runtime.Composable
import app.diary.action.DiaryAction
import app.diary.action.DiaryActionListener
import app.ui.ToolbarConfig
import app.ui.showTopBar

@Composable
fun DiaryComposable(
    callback: DiaryActionListener,
) {
    showTopBar(ToolbarConfig(
        isClose = true,
        onClickClose = {
            callback.onAction(DiaryAction.CLOSE)
        }
    ))
}
