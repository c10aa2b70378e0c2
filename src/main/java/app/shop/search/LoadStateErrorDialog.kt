/*
 * Shows an error dialog that cannot be dismissed when any of the append, prepend or refresh load
 * states is an Error. The dialog's button is wired to RetryClickListener, which calls the
 * fragment's onRetry. Its close action is wired to BackPressListener, which sends a back press to
 * the activity.
 */
package app.shop.search

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import com.zalnerix.shop.ui.fragments.CategoriesShopFragment
import app.dialog.ResultScreenFragment

class LoadStateErrorDialog(
    private val fragment: CategoriesShopFragment
) : (CombinedLoadStates) -> Unit {
    override fun invoke(state: CombinedLoadStates) {
        // One failing direction is enough; for example, append Error with refresh NotLoading still
        // shows the dialog.
        val isNotOkState = state.run {
            append is LoadState.Error ||
                prepend is LoadState.Error ||
                refresh is LoadState.Error
        }
        if (isNotOkState) {
            val dialogQuizResult = ResultScreenFragment().apply {
                this.resultData = ResultData(
                    title = fragment.getString(R.string.txt_ops),
                    subtitle = fragment.getString(R.string.txt_something_didnt_go_well),
                    text1 = fragment.getString(R.string.txt_msg_modal_error_try_again),
                    textButton1 = fragment.getString(R.string.btn_txt_try_again),
                    cancelable = false,
                    type = TypeResultScreen.DOUBLE_TEXT,
                    level = LevelResultScreen.ERROR
                ).apply {
                    listener1 = RetryClickListener(fragment)
                    closeAction = BackPressListener(fragment)
                }
            }
            // Shown through the parent fragment manager under the TRY_AGAIN_DIALOG tag, and each
            // call that finds an error shows a new instance.
            dialogQuizResult.show(fragment.parentFragmentManager, "TRY_AGAIN_DIALOG")
        }
    }
}
