/*
 * Shows one sport activity and either adds it to the training session or uses it to replace an
 * existing exercise, depending on args.action. onCreateView inflates the binding with colors from
 * the view model configuration. onViewCreated then observes finishEvent, labels the button, loads
 * the sport image, sets up the tabs and binds duration and distance editors that share one
 * braroVia. A button tap hides the button, shows the loading frame and passes braroVia to
 * onAddSportSession. finishObserver ends the flow: it closes the activity on success, and
 * otherwise brings the button back and reports the error.
 */
package com.zalnerix.training.trainingsession.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.databinding.AbstractBraroViaBinding
import app.brarovia.EditParameter
import app.brarovia.EditParameterType
import app.helpers.CommonHelpers
import app.navigation4.AddOrReplaceSportDetailFragmentArgs
import app.navigation4.TabSelectedListener
import app.workout.viewmodel.ActivityDetailViewModel
import com.Zaltalin.TgApp.R
import com.bumptech.glide.Glide
import com.zalnerix.common.entities.api.training.series.BraroVia
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import com.bumptech.glide.load.engine.DiskCacheStrategy

class AddOrReplaceSportDetailFragment :
    Fragment() {

    /**
     * Assigned in onCreateView; reading it before then throws because it is lateinit.
     */
    lateinit var binding: AbstractBraroViaBinding
    private val args: AddOrReplaceSportDetailFragmentArgs by navArgs()
    private val viewModel: ActivityDetailViewModel by viewModel()

    /**
     * Built once per fragment instance on first access; the same BraroVia is handed to both
     * EditParameter editors and later to onAddSportSession.
     */
    private val braroVia: BraroVia by lazy {

        // The timestamp is taken when braroVia is first read, not when the button is tapped.
        val date = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss'Z'",
            Locale.US
        ).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Calendar.getInstance().time)

        // For REPLACE, distance and duration are prefilled from args.basicData.exercise, and each
        // falls back to INITIAL_VALUE when the exercise or field is null. For example, an exercise
        // with distance 500 and null timeDuration gives distance 500 and duration 0. ADD always
        // starts both at 0.
        BraroVia(
            timeGetReference = date,
            distance = if (args.action == REPLACE)
                args.basicData.exercise?.distance ?: INITIAL_VALUE else INITIAL_VALUE,
            duration = if (args.action == REPLACE)
                args.basicData.exercise?.timeDuration ?: INITIAL_VALUE else INITIAL_VALUE
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = AbstractBraroViaBinding.inflate(layoutInflater).apply {
            progressValue = viewModel.configuration.listener.colorValue()
            buttonColor = viewModel.configuration.listener.buttonColor()
        }

        return binding.root
    }

    override fun onDestroy() {
        // Removes the same finishObserver instance that onViewCreated registered.
        viewModel.finishEvent.removeObserver(finishObserver)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val configuration = viewModel.configuration

        // Bound to viewLifecycleOwner, so delivery stops once the view is destroyed even before
        // onDestroy runs.
        viewModel.finishEvent.observe(
            viewLifecycleOwner, finishObserver
        )

        // Pops back to the graph's start destination and keeps it (inclusive = false), so any
        // screens between it and this one are dropped too.
        binding.toolbar.toolbarBinding.navigationButton.setOnClickListener {
            findNavController().popBackStack(
                findNavController().graph.startDestinationId, false
            )
        }

        binding.addOrReplaceButton.text =
            if (args.action == ADD) getString(R.string.txt_btn_add) else getString(
                R.string.btn_txt_replace
            )

        // Hiding the button layout during the request keeps it from being tapped again until
        // showButton restores it.
        binding.addOrReplaceButton.setOnClickListener {

            binding.layoutButtonAddOrReplace.apply {
                startAnimation(
                    AnimationUtils.loadAnimation(
                        context,
                        R.anim.anim_bottom_down
                    )
                )
                visibility = View.GONE
            }

            binding.loadingFrame.visibility = View.VISIBLE

            // Only REPLACE passes the existing basicData to be replaced; ADD passes null and
            // relies on action alone.
            viewModel.onAddSportSession(
                braroVia = braroVia,
                replaceSerieSport = if (args.action == REPLACE) args.basicData else null,
                action = args.action
            )
        }

        // The new sport's image is cached on disk with DiskCacheStrategy.ALL.
        Glide.with(binding.ivExerciseDetail)
            .load(args.newSport.image.url)
            .thumbnail(Glide.with(binding.ivExerciseDetail).load(null as String?))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding.ivExerciseDetail)

        binding.sportActivityTitleText.text = args.newSport.name

        // REPLACE shows the description tab, selects the second tab and hides the first tab's
        // view, leaving the observation part disabled. ADD instead lets TabSelectedListener switch
        // tabs.
        if (args.action == REPLACE) {
            binding.descriptionTab.visibility = View.VISIBLE
            binding.observationTab.visibility = View.GONE
            binding.tabLayout.selectTab(
                binding.tabLayout.getTabAt(1),
                true
            )
            binding.tabLayout.getTabAt(0)?.view?.visibility = View.INVISIBLE

            binding.disabledObservationGroup.visibility = View.VISIBLE
        } else {

            binding.tabLayout.addOnTabSelectedListener(TabSelectedListener(this))
        }

        // Duration and distance editors share braroVia and bind into the same root view.
        EditParameter(
            braroVia = braroVia,
            editable = args.action == ADD,
            regionalConfig = configuration.regionalConfig,
            timeZoneData = configuration.timeZoneData,
            parameterType = EditParameterType.DURATION,
            fragmentManager = childFragmentManager,
            tintColor = viewModel.configuration.listener.colorValue()
        ).also { it.bindView(requireContext(), binding.editViewSportActivity.root) }


        // Both editors are editable only for ADD, so REPLACE shows the prefilled values read-only.
        EditParameter(
            braroVia = braroVia,
            editable = args.action == ADD,
            regionalConfig = configuration.regionalConfig,
            timeZoneData = configuration.timeZoneData,
            parameterType = EditParameterType.DISTANCE,
            fragmentManager = childFragmentManager,
            tintColor = viewModel.configuration.listener.colorValue()
        ).also { it.bindView(requireContext(), binding.editViewSportActivity.root) }

        // The shared edit view's delete button has no use on this screen.
        binding.editViewSportActivity.deleteButton.visibility = View.GONE
        binding.editViewSportActivity.seriesNameText.text = getString(R.string.txt_sport)
        binding.descriptionText.text = getString(R.string.txt_sport_not_description)
    }

    /**
     * The value is treated as a tri-state. True finishes the host activity. False restores the
     * button and offers a retry dialog. Null restores the button and shows a generic error toast.
     */
    private val finishObserver = Observer<Boolean?> { success: Boolean? ->

        success?.let {

            if (success) {

                activity?.finish()
            } else {

                showButton()

                CommonHelpers.showTryAgainDialog(requireContext(), childFragmentManager)
            }
        } ?: run {
            showButton()
            Toast.makeText(
                requireContext(),
                R.string.txt_generic_error_message,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Reverses the tap sequence: the button slides back up and the loading frame is hidden.
     */
    private fun showButton() {
        binding.layoutButtonAddOrReplace.apply {
            startAnimation(
                AnimationUtils.loadAnimation(
                    context,
                    R.anim.anim_bottom_up
                )
            )
            visibility = View.VISIBLE
        }
        binding.loadingFrame.visibility = View.GONE
    }

    companion object {
        /**
         * Default distance and duration for ADD, and for REPLACE when the existing value is
         * missing.
         */
        const val INITIAL_VALUE = 0
        // The screen's arguments' action: a sport added to the session, or replacing its exercise
        const val ADD = 0
        const val REPLACE = 1
    }
}
