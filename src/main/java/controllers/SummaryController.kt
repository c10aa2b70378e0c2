package controllers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.diary.legacy.DiaryDataRequest
import app.repository.SettingsRepository
import app.ui.bindings.ListHeaderBinding
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.home.DiaryActivityDataItem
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
        binding.include2.getRoot().visibility = View.GONE
        binding.rvDiaryNextSessionList.layoutManager = LinearLayoutManager(fragment.requireContext())
        viewModel.diaryActivity.observe(fragment.viewLifecycleOwner) { diary ->
            binding.layoutNextSessions.visibility = View.GONE
            val items = diary.orEmpty()
            binding.includeLoading.getRoot().visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
            binding.includeLoading.tvDiaryItemBasicDiaryTitle.setText(R.string.txt_diary_no_sessions)
            binding.rvDiaryNextSessionList.adapter = SessionsAdapter(items)
        }
        fragment.viewLifecycleOwner.lifecycleScope.launch { DiaryDataRequest(viewModel)() }
    }

    /** One line a session: its name, then its date and room. */
    class SessionsAdapter(val items: List<DiaryActivityDataItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = items.size
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
        ) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder.itemView.findViewById<TextView>(android.R.id.text1).text = items[position].name
            holder.itemView.findViewById<TextView>(android.R.id.text2).text = "${items[position].date} · ${items[position].room}"
        }
    }
}
