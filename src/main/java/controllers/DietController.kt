package controllers

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import app.diet.viewmodel.DietViewModel
import app.repository.SettingsRepository
import app.ui.bindings.DiaryItemBinding
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.diary.DiaryComponentEnum
import components.DiaryComponentController
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Today's diet card: the day's menu, or the offer to generate one. */
class DietController(
    val fragment: Fragment,
    val nav: NavController,
    val viewModel: DietViewModel,
    val settingsRepository: SettingsRepository
) : DiaryComponentController {
    override fun type() = DiaryComponentEnum.DIET

    override fun visit(binding: DiaryItemBinding) {
        binding.layout.visibility = View.VISIBLE
        binding.header.getRoot().visibility = View.GONE
        viewModel.onMemberDietLoaded.observe(fragment.viewLifecycleOwner) { diet ->
            binding.layout.visibility = View.GONE
            val hasMenu = diet?.menuDiet != null
            binding.status.getRoot().visibility = if (hasMenu) View.VISIBLE else View.GONE
            binding.content.getRoot().visibility = if (hasMenu) View.GONE else View.VISIBLE
            binding.content.tvDiaryItemBasicDiaryTitle.setText(R.string.txt_diary_no_diet)
        }
        viewModel.getMemberDiet(SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Calendar.getInstance().time))
    }
}
