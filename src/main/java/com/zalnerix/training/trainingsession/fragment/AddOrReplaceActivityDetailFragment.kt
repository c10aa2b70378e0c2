/*
 * Shows one sport activity and lets the user either add it as an exercise or use it to replace the
 * current one, depending on args.action. A single lazily built BraroVia record drives both the
 * duration editor and the save call. Clicking the button swaps it for a loading frame and calls
 * the view model. The view model's saveResult then either finishes the activity or restores the
 * button through showAddOrReplaceButton.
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
import androidx.navigation.fragment.navArgs
import app.databinding.AbstractBraroViaBinding
import app.brarovia.EditParameter
import app.brarovia.EditParameterType
import app.helpers.CommonHelpers
import app.navigation4.AddOrReplaceActivityDetailArgs
import app.navigation4.TabSelectedListener
import com.bumptech.glide.Glide
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.training.series.BraroVia
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.workout.viewmodel.ActivityDetailViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import com.bumptech.glide.load.engine.DiskCacheStrategy

class AddOrReplaceActivityDetailFragment : Fragment() {
    private val args by navArgs<AddOrReplaceActivityDetailArgs>()
    private val viewModel: ActivityDetailViewModel by viewModel()
    lateinit var binding: AbstractBraroViaBinding

    /**
     * This is built once, on first use in onViewCreated, so the editor and the later save receive
     * the same instance. Action 1 takes distance and duration from basicData.exercise, falling
     * back to 0. Otherwise distance is DEFAULT_FLAG and duration is the activity's
     * durationSeconds.
     */
    private val defaultSerie by lazy {
        val timeZone = TimeZone.getTimeZone("UTC")
        // Locale.US keeps the digits ASCII, and the literal 'Z' is only correct because the time
        // zone is set to UTC on the next line.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
        simpleDateFormat.timeZone = timeZone
        val date = Calendar.getInstance().time
        BraroVia(
            beginDate = simpleDateFormat.format(date),
            distance = if (args.action == 1) args.basicData.exercise?.distance ?: 0 else DEFAULT_FLAG,
            duration = if (args.action == 1) args.basicData.exercise?.timeDuration
                ?: 0 else args.sportActivity.durationSeconds,
            intensity = 1,
            percentageHit = 100
        )
    }

    /**
     * A null result shows a generic toast, false shows the retry dialog, and true closes the
     * activity. Both failure paths bring the button back and hide the loading frame.
     */
    private val resultObserver = Observer<Boolean?> { result ->
        result?.let {
            if (!it) {
                showAddOrReplaceButton(this@AddOrReplaceActivityDetailFragment)
                CommonHelpers.showTryAgainDialog(requireContext(), childFragmentManager)
            } else {
                activity?.finish()
            }
        } ?: run {
            showAddOrReplaceButton(this)
            Toast.makeText(
                requireContext(),
                R.string.txt_generic_error_message,
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AbstractBraroViaBinding.inflate(layoutInflater)
        binding.progressValue = viewModel.editConfig.listener.tintColor()
        binding.buttonColor = viewModel.editConfig.listener.buttonColor()
        return binding.root
    }

    /**
     * The same observer object outlives each view, and LiveData refuses to attach one observer to
     * two owners. It is therefore detached before a new view registers it again.
     */
    override fun onDestroyView() {
        viewModel.saveResult.removeObserver(resultObserver)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.saveResult.observe(viewLifecycleOwner, resultObserver)
        binding.toolbar.toolbarBinding.backButton.setOnClickListener {
            activity?.finish()
        }
        // Action 0 means add, and any other value is treated as replace here and in the click
        // handler, while the tab setup below checks specifically for 1.
        binding.addOrReplaceButton.text =
            if (args.action == 0) getString(R.string.txt_btn_add) else getString(
                R.string.btn_txt_replace
            )

        binding.addOrReplaceButton.setOnClickListener {
            // The button is hidden until a result arrives, which prevents a second save while one
            // is pending.
            binding.layoutButtonAddOrReplace.visibility = View.GONE
            binding.loadingFrame.visibility = View.VISIBLE
            if (args.action == 0) {
                viewModel.addExercise(defaultSerie, args.basicData, args.fromActivity)
            } else {
                viewModel.changeActivity(defaultSerie, args.basicData, args.sportActivity)
            }
        }

        // The null as String? cast selects the String overload of load for the thumbnail request.
        args.sportActivity.photo.let { photo ->
            Glide.with(binding.ivExerciseDetail)
                .load(photo)
                .thumbnail(
                    Glide.with(binding.ivExerciseDetail)
                        .load(null as String?)
                )
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(binding.ivExerciseDetail)
        }

        binding.sportActivityTitleText.text = args.sportActivity.name

        // In replace mode the description tab is forced, the first tab's view is made invisible,
        // and the observation content is disabled. Only add mode listens for tab changes.
        if (args.action == 1) {
            binding.descriptionTab.visibility = View.VISIBLE
            binding.observationTab.visibility = View.GONE
            binding.tabLayout.selectTab(binding.tabLayout.getTabAt(1), true)
            binding.tabLayout.getTabAt(0)?.customView?.visibility = View.INVISIBLE
            binding.disabledObservationGroup.visibility = View.VISIBLE
        } else {
            binding.tabLayout.addOnTabSelectedListener(TabSelectedListener(this))
        }
        val regionalConfig = viewModel.editConfig.regionalConfig()
        val userData = viewModel.editConfig.timeZoneData()
        // The editor is editable only when adding (action 0), and it edits the shared defaultSerie
        // as a duration.
        EditParameter(
            braroVia = defaultSerie,
            editable = args.action == 0,
            regionalConfig = regionalConfig,
            timeZoneData = userData,
            parameterType = EditParameterType.DURATION,
            fragmentManager = childFragmentManager,
            tintColor = viewModel.editConfig.listener.tintColor()
        ).bindView(requireContext(), binding.editViewSportActivity.root)
        // These lines run after bindView, so they take precedence over whatever bindView set on
        // the same views.
        binding.editViewSportActivity.iconView.visibility = View.GONE
        binding.editViewSportActivity.titleText.text = getString(R.string.txt_sport_center_classes)
        // A null or empty description falls back to the placeholder text.
        binding.descriptionText.text =
            args.sportActivity.description?.let { if (it.isNotEmpty()) it else null }
                ?: getString(R.string.txt_activity_not_description)
    }

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * This relies on binding already being set, so it is only valid between onCreateView and
         * the view's destruction. It plays the bottom-up animation while showing the button again.
         */
        private fun showAddOrReplaceButton(fragment: AddOrReplaceActivityDetailFragment) {
            fragment.binding.layoutButtonAddOrReplace.run {
                startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_bottom_up))
                visibility = View.VISIBLE
            }
            fragment.binding.loadingFrame.visibility = View.GONE
        }
    }
}
