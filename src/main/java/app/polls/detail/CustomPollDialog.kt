package app.polls.detail

import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.diary.action.DiaryAction
import app.diary.callbacks.CustomPoll
import app.diary.list.PollResultAdapter
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.polls.ParamsAnswerPoll
import com.zalnerix.common.entities.api.polls.ResultPollData

/**
 * A custom poll (the diary's pending poll of that type): its questions in a list
 * (PollResultAdapter), sent once every question has an answer, skipped or closed through the
 * callbacks of [viewModel], which must be assigned before the view is created.
 */
class CustomPollDialog : DialogFragment(), CustomPoll.ActionListener {

    var viewModel: ResultPollData? = null
    private var adapter: PollResultAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_MyApp)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            setBackgroundColor(ContextCompat.getColor(inflater.context, R.color.white))
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val data = viewModel ?: run { dismiss(); return }
        val list = PollResultAdapter(data, this)
        adapter = list
        // The answer rows tell the list each question's answer through this receiver.
        ContextCompat.registerReceiver(
            requireContext(), list.pollReceiver, IntentFilter("com.Zaltalin.TgApp.CHECK_POLL"), ContextCompat.RECEIVER_NOT_EXPORTED
        )
        (view as RecyclerView).adapter = list
    }

    override fun onDestroyView() {
        adapter?.let { requireContext().unregisterReceiver(it.pollReceiver) }
        adapter = null
        super.onDestroyView()
    }

    override fun onAction(action: DiaryAction) {
        val data = viewModel ?: return
        val idPoll = data.pollDataItem.idPoll
        when (action) {
            DiaryAction.SEND_POLL -> data.onClickSendCustomPoll?.onSendCustomPoll(
                ParamsAnswerPoll(idPoll = idPoll, fillData = ArrayList(adapter?.answersById?.values.orEmpty()))
            )
            DiaryAction.SKIP_POLLS -> data.onClickSkipPoll?.onClickSkipPoll(idPoll)
            DiaryAction.CLOSE -> data.onClickClose?.onClick(idPoll)
        }
        dismiss()
    }
}
