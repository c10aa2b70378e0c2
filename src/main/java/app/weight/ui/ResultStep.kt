/*
 * Result steps with label resources; declaration order maps tab indexes to steps.
 */
package app.weight.ui

import androidx.annotation.StringRes
import com.Zaltalin.TgApp.R

enum class ResultStep(@StringRes val labelRes: Int) {
    OBTAINED_DATA(R.string.txt_data_obtained),
    PHYSICAL_STATE(R.string.txt_physical_state);
}
