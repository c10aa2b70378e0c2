/*
 * Fills the last-weight card. Two buttons are wired straight away: one for entering a weight by
 * hand and one for weighing in on the scale. The loading image is then shown until the view
 * model's currentWeightLiveData emits. Each emission fills the labels and either the no-weight
 * text or the weight, fat and muscle values with the member's unit and the formatted date.
 * LastWeightRequestCoroutine is started in the view's lifecycle scope to provide that value.
 */
package controllers

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import android.widget.TextView
import app.diary.legacy.LastWeightRequestCoroutine
import app.navigation5.ManualRegisterWeightLauncher
import app.navigation5.RegisterWeightLauncher
import app.repository.SettingsRepository
import app.ui.bindings.ConstraintBinding
import app.view.compat.ViewUtilsBase
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.diary.DiaryComponentEnum
import components.DiaryComponentController
import kotlinx.coroutines.launch
import viewmodels.OverviewViewModel

/** The last-weight card: the member's last weighing (weight, fat and muscle mass) from the server. */
class OverviewController(
    val fragment: Fragment,
    val nav: NavController,
    val settingsRepository: SettingsRepository,
    val viewModel: OverviewViewModel
) : DiaryComponentController {
    override fun type() = DiaryComponentEnum.WEIGHT

    override fun visit(binding: ConstraintBinding) {
        val info = binding.sayembedButtonNext
        binding.sayembedContentImage.visibility = View.VISIBLE
        // Enter a weight by hand, or weigh in on the scale.
        (binding.focusFirst.primaryView as TextView).setText(R.string.txt_diary_enter_weight)
        // The context is read when the button is tapped, not when the card is bound.
        binding.focusFirst.frame.setOnClickListener { ManualRegisterWeightLauncher(fragment.requireContext())() }
        (binding.focusSecond.primaryView as TextView).setText(R.string.txt_diary_weigh_in)
        binding.focusSecond.frame.setOnClickListener { RegisterWeightLauncher(fragment.requireContext())(true) }
        viewModel.currentWeightLiveData.observe(fragment.viewLifecycleOwner) { weight ->
            binding.sayembedContentImage.visibility = View.GONE
            // Falls back to "kg" when the settings give no kilogram label, so a weight of 72.5
            // reads "72.5 kg".
            val unit = settingsRepository.getUnitsConfig().kilogramsText ?: "kg"
            info.text3.setText(R.string.txt_diary_weight)
            info.text6.setText(R.string.txt_diary_fat_mass)
            info.text9.setText(R.string.txt_diary_muscle_mass)
            // With no weighing, only the main value shows the no-weight text. The fat, muscle and
            // date fields are left as they are.
            if (weight == null) {
                info.text2.setText(R.string.txt_diary_no_weight)
            } else {
                info.text2.text = "${weight.weight} $unit"
                info.text5.text = "${weight.massFat} $unit"
                info.text8.text = "${weight.massMuscle} $unit"
                // The weighing's ISO date is formatted against the app's date and the member's
                // IANA time zone, both read from settings on each emission.
                info.text1.text = ViewUtilsBase.formatIsoDate(weight.date, settingsRepository.getAppDate().date, settingsRepository.getTimeZone().timeZoneByIana)
            }
        }
        fragment.viewLifecycleOwner.lifecycleScope.launch { LastWeightRequestCoroutine(viewModel) }
    }
}
