/*
 * Fills the diary card with the member's next sessions. A loading layout shows until the view
 * model's diaryActivity emits. Each emission replaces the list's adapter with a
 * DiaryActivityAdapter built from the data, the nav controller, and the time zone and date setting
 * read from settings at that moment. DiaryDataRequest is started in the view's lifecycle scope to
 * provide the data.
 */
package controllers

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.diary.legacy.DiaryDataRequest
import app.diary.list.DiaryActivityAdapter
import app.repository.SettingsRepository
import app.ui.bindings.ListHeaderBinding
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.home.DiaryActivityData
import com.zalnerix.common.entities.uimodel.diary.DiaryComponentEnum
import components.DiaryComponentController
import kotlinx.coroutines.launch
import viewmodels.SummaryViewModel

/** The "your diary" card: the member's next sessions (booked classes) from the server. */
class SummaryController(
    val fragment: Fragment,
    val nav: NavController,
    val settingsRepository: SettingsRepository,
    val viewModel: SummaryViewModel,
    val fragmentManager: FragmentManager
) : DiaryComponentController {
    override fun type() = DiaryComponentEnum.DIARY

    override fun visit(binding: ListHeaderBinding) {
        binding.layoutNextSessions.visibility = View.VISIBLE
        // Kept hidden here. Nothing in this card shows it again.
        binding.include2.getRoot().visibility = View.GONE
        binding.rvDiaryNextSessionList.layoutManager = LinearLayoutManager(fragment.requireContext())
        viewModel.diaryActivity.observe(fragment.viewLifecycleOwner) { diary ->
            binding.layoutNextSessions.visibility = View.GONE
            // A null emission becomes a new DiaryActivityData, so the adapter always receives a
            // value. When it holds no items, the no-sessions view is shown.
            val items = diary ?: DiaryActivityData()
            binding.includeLoading.getRoot().visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
            binding.includeLoading.tvDiaryItemBasicDiaryTitle.setText(R.string.txt_diary_no_sessions)
            // The settings are read on every emission, so a change of time zone or date format
            // shows at the next update.
            binding.rvDiaryNextSessionList.adapter =
                DiaryActivityAdapter(items, nav, settingsRepository.getTimeZone(), settingsRepository.getUnitsConfig().date)
        }
        fragment.viewLifecycleOwner.lifecycleScope.launch { DiaryDataRequest(viewModel)() }
    }
}
