package statusbar

import android.app.Activity
import com.Zaltalin.TgApp.R
import colors.ContextColorUtils

/** The status bar's gray, as LoadingDialogFragment sets it back on start. */
object GrayStatusBarColor {
    fun resolve(activity: Activity): Int = ContextColorUtils.getColor(activity, R.color.gray)
}

/** The semi-transparent status bar shown while the loading dialog's view is up. */
object SemiTransparentStatusBarColor {
    fun resolve(activity: Activity): Int = ContextColorUtils.getColor(activity, R.color.white_semi_transparent)
}
