/*
 * Defines the timer phases, each pairing a label string with a display color.
 */
package app.timer2

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.Zaltalin.TgApp.R

enum class TimerPhase(@StringRes val labelRes: Int, @ColorRes val colorRes: Int) {
    DOWNCOUNT(R.string.txt_countdown, R.color.status_yellow),
    EXECUTE(R.string.txt_execute, R.color.corporate_color),
    RESTTIME(R.string.txt_resttime, R.color.dark_gray_tint_icon)
}
