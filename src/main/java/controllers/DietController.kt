/*
 * Shows a loading layout, then hands a callback to DietDataCheck, run in the view's lifecycle
 * scope with the MainDiaryViewModel taken from the fragment. The check reports a DietOption and
 * the day's diet, if there is one. The callback hides the loading layout and shows the view that
 * matches the option: the ready status for DIET, the no-diet text for NOTHING, or the generate
 * offer for GENERATE_DIET. Both clickable views lead to openDiet.
 */
package controllers

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import app.diary.legacy.DietDataCheck
import app.diary.legacy.DietOption
import app.diary.legacy.MainDiaryViewModel
import app.diet.viewmodel.DietViewModel
import app.repository.SettingsRepository
import app.ui.bindings.DiaryItemBinding
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.diet.DietViewData
import com.zalnerix.common.entities.uimodel.diary.DiaryComponentEnum
import com.zalnerix.diet.ui.activities.DietActivity
import components.DiaryComponentController
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel

/** Today's diet card: the day's menu (opens the diet), the offer to generate one, or that there is none. */
class DietController(
    val fragment: Fragment,
    val nav: NavController,
    val viewModel: DietViewModel,
    val settingsRepository: SettingsRepository
) : DiaryComponentController {
    override fun type() = DiaryComponentEnum.DIET

    override fun visit(binding: DiaryItemBinding) {
        binding.layout.visibility = View.VISIBLE
        // The generate offer stays hidden until the check answers, so it never shows under the
        // loading layout.
        binding.header.getRoot().visibility = View.GONE
        // Resets every view's visibility and text on each call. For example, GENERATE_DIET with a
        // null diet shows only the header, and tapping it opens DietActivity with an empty
        // DietViewData.
        val onResult = { option: DietOption, diet: DietViewData? ->
            binding.layout.visibility = View.GONE
            binding.status.getRoot().visibility = if (option == DietOption.DIET) View.VISIBLE else View.GONE
            binding.content.getRoot().visibility = if (option == DietOption.NOTHING) View.VISIBLE else View.GONE
            binding.content.tvDiaryItemBasicDiaryTitle.setText(R.string.txt_diary_no_diet)
            binding.header.getRoot().visibility = if (option == DietOption.GENERATE_DIET) View.VISIBLE else View.GONE
            (binding.header.primaryView as TextView).setText(R.string.txt_diary_generate_diet)
            (binding.status.titleView as TextView).setText(R.string.txt_diary_diet_ready)
            binding.status.getRoot().setOnClickListener { openDiet(diet) }
            binding.header.frame.setOnClickListener { openDiet(diet) }
        }
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            DietDataCheck(onResult, fragment.getViewModel<MainDiaryViewModel>())()
        }
    }

    private fun openDiet(diet: DietViewData?) {
        val context = fragment.requireContext()
        // A null diet is replaced by a new DietViewData, so DietActivity always receives a
        // "dietDay" extra.
        context.startActivity(Intent(context, DietActivity::class.java).putExtra("dietDay", diet ?: DietViewData()))
    }
}
