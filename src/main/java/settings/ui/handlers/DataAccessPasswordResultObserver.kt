/*
 * Turns the outcome of a password update into a result dialog. It hides the loading frame, builds
 * a ResultScreenFragment with either success or error texts, and shows it on the parent fragment
 * manager under one fixed tag. On success, both the first button and the close action go back
 * through DataAccessBackHandler. On failure, no listener is set.
 */
package settings.ui.handlers

import android.view.View
import androidx.lifecycle.Observer
import app.dialog.ResultScreenFragment
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import com.zalnerix.settings.ui.DataAccessSettingsFragment

class DataAccessPasswordResultObserver(
    private val fragment: DataAccessSettingsFragment,
) : Observer<Boolean> {

    override fun onChanged(result: Boolean) {
        with(fragment) {
            binding.loadingFrame.visibility = View.GONE
            // This local name shadows the constructor field: inside the with block, this is still
            // the settings fragment, while fragment now refers to the dialog being built and shown
            // below.
            val fragment: ResultScreenFragment = if (result) {
                val backHandler = DataAccessBackHandler(fragment = this)
                ResultScreenFragment().also { screen ->
                    screen.resultData = ResultData().apply {
                        title = getString(R.string.txt_ready)
                        subtitle = getString(R.string.txt_password_update_success)
                        text1 = getString(R.string.txt_password_update_success_message_1)
                        text2 = getString(R.string.txt_password_update_success_message_2)
                        type = TypeResultScreen.DOUBLE_TEXT
                        level = LevelResultScreen.SUCCESS
                        listener1 = backHandler
                        closeAction = backHandler
                    }
                }
            } else {
                ResultScreenFragment().also { screen ->
                    screen.resultData = ResultData().apply {
                        title = getString(R.string.txt_ops)
                        subtitle = getString(R.string.txt_something_didnt_go_well)
                        text1 = getString(R.string.txt_password_update_error_message_1)
                        text2 = getString(R.string.txt_change_password_error_msg)
                        // The error screen sets a retry button label but attaches no listener to
                        // it here.
                        textButton1 = getString(R.string.btn_txt_try_again)
                        type = TypeResultScreen.DOUBLE_TEXT
                        level = LevelResultScreen.ERROR
                    }
                }
            }
            fragment.show(
                this.parentFragmentManager,
                "RESULT_UPDATE_PASSWORD"
            )
        }
    }
}
