/*
 * Shows a full-screen poll dialog whose header and question come from string resources and the
 * reward settings read through the injected view model. Taps on the close icon go to the poll
 * data's close callback, and taps on the bottom button and text view go to the listener classes.
 * The host must set pollData before the view is created, because onViewCreated dismisses at once
 * when it is null.
 */
package app.polls.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import app.diary.legacy.ProfileAccountViewModel
import app.holders.PrimaryClickListener
import app.holders.SecondaryClickListener
import app.ui.bindings.PollFaceBinding
import com.zalnerix.common.entities.api.polls.ResultPollData
import com.Zaltalin.TgApp.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.databinding.DataBindingUtil

class PollResultDialog : DialogFragment() {

    private val viewModel: ProfileAccountViewModel by viewModel()
    private lateinit var binding: PollFaceBinding

    /**
     * These are plain properties rather than fragment arguments, so they are not kept in saved
     * state and the caller must set them on each instance before showing it.
     */
    var pollData: ResultPollData? = null
    var pointsText: String? = null
    var rating = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_MyApp)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with no parent and unattached, so the container passed in is not used.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_layout_poll_face, null, false) as PollFaceBinding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbarBinding.headerTitleDoubleText.text = getString(R.string.txt_value)
        // The subtitle includes the reward points only while the member program is active;
        // otherwise the plain text is shown.
        binding.toolbarBinding.headerSubtitleDoubleText.text =
            if (viewModel.settingsRepository.getRewardsAppSetting().isActivePollMemberProgram) getString(
                R.string.txt_experience_with_us_rewards, viewModel.settingsRepository.getRewardsAppSetting().pointsPollMemberNPS
            )
            else getString(R.string.txt_experience_with_us)
        binding.tvDiaryPollFaceItemQuestion.text = getString(R.string.txt_experience_with_us_msg, pointsText)
        binding.slider.addOnChangeListener(SliderListener(this))

        // The header, question and slider are set up before this check, so that work still runs
        // even when the dialog closes straight away.
        if (pollData == null) {
            dismiss(); return
        }
        // A non-null reference taken once; the listeners below keep this object even if pollData
        // is reassigned later.
        val id= pollData!!
        // Closing tells the host and shuts the dialog, unanswered.
        view.findViewById<ImageView>(R.id.ivClose).setOnClickListener { id.onClickClose?.onClick(id.pollDataItem.idPoll); dismiss() }
        binding.buttonBottom.setOnClickListener(PrimaryClickListener(id, 5, this))
        binding.textView.setOnClickListener(SecondaryClickListener(id, 6, this))
    }
}
