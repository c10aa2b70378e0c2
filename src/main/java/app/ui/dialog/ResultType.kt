/*
 * Ties each of four result kinds to a drawable and a color resource id; ResultScreen uses both,
 * while ResultCard uses only the color.
 */
package app.ui.dialog

import com.Zaltalin.TgApp.R

enum class ResultType(
    val iconRes: Int,
    val colorRes: Int
) {
    WARNING(R.drawable.ic_simple_result_warning, R.color.simple_result_type_warning),
    INFO(R.drawable.ic_simple_result_info, R.color.simple_result_type_info),
    ERROR(R.drawable.ic_simple_result_error, R.color.simple_result_type_error),
    SUCCESS(R.drawable.ic_simple_result_success, R.color.simple_result_type_success)
}
