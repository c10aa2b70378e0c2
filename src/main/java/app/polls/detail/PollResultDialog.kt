package app.polls.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import app.diary.legacy.ProfileAccountViewModel
import app.holders.MessageClickListener
import app.holders.PrimaryClickListener
import app.holders.SecondaryClickListener
import app.ui.bindings.PollFaceBinding
import com.zalnerix.common.entities.api.polls.ResultPollData
import com.Zaltalin.TgApp.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * pollData must be assigned before the view is created; without it the dialog closes itself.
 */
class PollResultDialog : DialogFragment() {

    private val viewModel: ProfileAccountViewModel by viewModel()
    private lateinit var binding: PollFaceBinding

    var pollData: ResultPollData? = null
    var pointsText: String? = null
    var rating = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run in onCreate, before the dialog is built, for the theme to take
        // effect.
        setStyle(STYLE_NORMAL, R.style.Theme_MyApp)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PollFaceBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.title.text = getString(R.string.txt_value)
        // Uses the rewards wording with the points value only when the member program poll is
        // active.
        binding.toolbar.ratingText.text =
            if (viewModel.state.current().isActivePollMemberProgram) getString(
                R.string.txt_experience_with_us_rewards, viewModel.state.current().pointsPollMemberNPS
            )
            else getString(R.string.txt_experience_with_us)
        binding.label.text = getString(R.string.txt_experience_with_us_msg, pointsText)
        binding.slider.addOnChangeListener(SliderListener(this))

        // The labels and slider listener above are already set, but with no poll data no click
        // handlers are attached.
        if (pollData == null) {
            dismiss(); return
        }
        val id= pollData!!
        view.findViewById<ImageView>(R.id.ivClose).setOnClickListener(MessageClickListener(id, 5, this))
        binding.button.setOnClickListener(PrimaryClickListener(id, 5, this))
        binding.title.setOnClickListener(SecondaryClickListener(id, 6, this))
    }
}
