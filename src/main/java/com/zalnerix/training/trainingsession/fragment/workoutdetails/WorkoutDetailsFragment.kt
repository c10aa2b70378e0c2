/*
 * Shows the series of one workout exercise in a list and forwards edits made in that list to a
 * view model. onViewCreated registers five LiveData observers and calls loadSeries. When
 * historical details were passed in, loadSeries builds the series itself and publishes them to
 * seriesData; otherwise it asks the view model to load them. Each seriesData emission builds a new
 * adapter that gets this fragment as its SerieEditorListener. The adapter's callbacks send edits
 * to the view model, and the view model's events come back through the observers, which update the
 * adapter's data and notify it.
 */
package com.zalnerix.training.trainingsession.fragment.workoutdetails

import app.addreplace.adapters.WorkoutDetailsAdapter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import app.workout.callbacks.SerieEditorListener
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.training.series.BraroVia
import com.zalnerix.common.entities.api.training.series.BraroViaData
import com.zalnerix.common.entities.api.training.series.BraroViaList
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import app.databinding.ViewBindingBase
import app.dialog.SimpleDialogConfirmationData
import app.dialog.ConfirmationDialogFragment2
import app.dialog.ResultScreenFragment
import livedata.LoadingDialog
import navargs.WorkoutDetailsArgs
import navargs.WorkoutDetailsNavDirection
import org.koin.androidx.viewmodel.ext.android.viewModel
import series.SerieAction
import app.workout.viewmodel.WorkoutDetailsViewModel

class WorkoutDetailsFragment : Fragment(), SerieEditorListener {

    /**
     * Navigation arguments. Whether detailHistorical is empty decides the mode in every callback:
     * when it is empty, ids come from item; otherwise they come from the first historical entry.
     */
    private val workoutArgs: WorkoutDetailsArgs by navArgs()
    private lateinit var binding: ViewBindingBase
    private var loadingDialog: LoadingDialog? = null
    private lateinit var navController: NavController

    /**
     * ownerProducer is this fragment, so the view model is scoped to this fragment rather than
     * shared with the activity.
     */
    private val viewModel: WorkoutDetailsViewModel by viewModel(
        ownerProducer = { this }
    )
    /**
     * Stays null until the first seriesData emission and is replaced on each later one, so every
     * observer reaches it through ?. and treats a null adapter as a failure.
     */
    private var seriesAdapter: WorkoutDetailsAdapter? = null
    private val clickListener = View.OnClickListener {
        when (it.id) {
            binding.toolbar.btnBack.id -> {
                requireActivity().onBackPressed()
            }

            // The options button reloads the series, just like a swipe refresh does.
            binding.toolbar.btnOptions.id -> {
                loadSeries()
            }
        }
    }

    /**
     * On success it hides the loading dialog and leaves the screen. On failure it only shows a
     * toast, and the loading dialog stays visible.
     */
    private val closeObserver = Observer<Boolean> { isSuccess ->
        try {
            if (isSuccess) {
                loadingDialog?.hide()
                activity?.onBackPressed()
            } else {
                Toast.makeText(
                    requireContext(),
                    R.string.txt_generic_error_message,
                    Toast.LENGTH_SHORT
                ).show()
            }
        } catch (e: NullPointerException) {
            Toast.makeText(
                requireContext(),
                R.string.txt_generic_error_message,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private val executionSelectedObserver = Observer<Int> { executionId ->
        loadingDialog?.hide()
        // updated is Unit only when both executionId and the adapter are non-null, and null
        // otherwise, which leads to the toast below. first requires that detailExecutions contains
        // the selected id.
        val updated = executionId?.let { selectedId ->
            seriesAdapter?.run {
                // The execution name is only written to itemDetail when no historical details were
                // passed in.
                if (workoutArgs.detailHistorical.isEmpty()) {
                    itemDetail.execution = detailExecutions.first { it.id == selectedId }.name
                }
            }
        }
        if (updated == null) {
            Toast.makeText(
                requireContext(),
                R.string.txt_generic_error_message,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private val seriesLoadedObserver = Observer<BraroViaData> { braroViaData ->
        binding.progressBar.visibility = View.GONE
        binding.swipeRefresh.isRefreshing = false
        binding.recyclerSeries.setHasFixedSize(true)
        // Editing is allowed only when the navigation argument and the center permission both
        // allow it.
        val isMemberAllowToEdit =
            workoutArgs.isEditable && viewModel.repository.getCenterConfig().centerPermission.canMemberEditWorkout
        // A new adapter is built on every emission, including refreshes, so any state kept in the
        // previous adapter's holders is dropped.
        seriesAdapter = WorkoutDetailsAdapter(
            isMemberAllowToEdit,
            workoutArgs.trainingName,
            workoutArgs.item,
            workoutArgs.array,
            workoutArgs.detailHistorical,
            braroViaData,
            this@WorkoutDetailsFragment,
            viewModel.repository.getRegionalConfiguration(),
            viewModel.repository.getTimeZone(),
            childFragmentManager,
            viewModel.loadedFromHistory,
            workoutArgs.isTrainingSession,
            viewModel.repository.appColors.primaryColor(),
            viewModel.repository.appColors.secondaryColor()
        )
        binding.recyclerSeries.adapter = seriesAdapter
    }

    private val observationObserver = Observer<String> { observation ->
        seriesAdapter?.run {
            // Stores the new observation in the adapter's data first. The holder is then updated
            // after 500 ms, with hasObservation false when the observation is null.
            braroViaData?.observation = observation
            observationHolder?.let { holder ->
                val hasObservation = observation != null
                Handler(Looper.getMainLooper()).postDelayed(
                    { holder.updateObservation(hasObservation) },
                    500L
                )
            }
        }
    }

    private val serieEditObserver = Observer<Pair<SerieAction, BraroVia?>> {
        val (action, serie) = it
        // result stays null when serie is null or there is no adapter, and that null leads to the
        // error toast at the end. Each branch ends with Unit so that a successful run gives a
        // non-null result.
        var result: Unit? = null
        if (serie != null) {
            result = when (action) {
                SerieAction.SERIE_EDITED -> {
                    seriesAdapter?.run {
                        // Replaces only the first serie whose id matches. If no id matches,
                        // nothing changes and the adapter is not notified.
                        braroViaData?.memberWorkoutDetails?.let { series ->
                            for (index in 0 until series.size) {
                                if (series[index].id == serie.id) {
                                    series[index] = serie
                                    break
                                }
                            }
                        }
                        Unit
                    }
                }

                SerieAction.SERIE_ADDED -> {
                    seriesAdapter?.run {
                        // Positions have to be refreshed when the list was short
                        val refreshFromStart = itemCount - 3 < 2
                        braroViaData?.memberWorkoutDetails?.add(serie)
                        // itemCount is read after the serie was added to the data.
                        notifyItemInserted(itemCount - 2)
                        if (refreshFromStart) {
                            notifyItemRangeChanged(1, itemCount - 2)
                        }
                        Unit
                    }
                }

                SerieAction.SERIE_DELETED -> {
                    seriesAdapter?.run {
                        val indexSerieDeleted =
                            braroViaData?.memberWorkoutDetails?.indexOf(serie) ?: -1
                        braroViaData?.memberWorkoutDetails?.remove(serie)
                        if (indexSerieDeleted < 0) {
                            notifyDataSetChanged()
                        } else {
                            // The first row of the list is not a serie
                            val position = indexSerieDeleted + 1
                            notifyItemRemoved(position)
                            // For example, a deleted index 2 gives position 3. The range starts at
                            // 3 when itemCount - 3 >= 2, and at 1 otherwise.
                            notifyItemRangeChanged(
                                if (itemCount - 3 >= 2) position else 1,
                                itemCount - 2
                            )
                        }
                        Unit
                    }
                }
            }
        }
        if (result == null) {
            Toast.makeText(
                requireContext(),
                R.string.txt_generic_error_message,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The primary color is stored on the binding, and later read back as binding.mainColor for
        // the refresh spinner.
        binding = ViewBindingBase.inflate(layoutInflater, null, false).apply {
            mainColor = viewModel.repository.appColors.primaryColor()
        }
        return binding.root
    }

    override fun onDestroyView() {
        // Remove observers
        viewModel.finishEvent.removeObserver(closeObserver)
        viewModel.seriesData.removeObserver(seriesLoadedObserver)
        viewModel.observationData.removeObserver(observationObserver)
        viewModel.serieEditEvent.removeObserver(serieEditObserver)
        viewModel.selectedExecution.removeObserver(executionSelectedObserver)
        // Releases the video player held by the adapter's video holder, if there is one, before
        // the view is destroyed.
        seriesAdapter?.videoHolder?.let { it.binding.videoView.releasePlayer() }
        super.onDestroyView()
    }

    override fun onSerieRemoved() {
        val controller = navController
        val direction = WorkoutDetailsNavDirection(
            workoutArgs.item,
            workoutArgs.array,
            workoutArgs.isEditable,
            workoutArgs.isTrainingSession
        )
        // navigate is called only when the current destination defines this action, so the call is
        // skipped once the controller has already moved elsewhere.
        if (controller.currentDestination?.getAction(direction.actionId) != null) {
            controller.navigate(direction)
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops playback while the fragment is paused, without releasing the player.
        seriesAdapter?.videoHolder?.let { it.binding.videoView.player.playWhenReady = false }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // navController is lateinit and is set here, so onSerieRemoved must not run before
        // onViewCreated.
        navController = view.findNavController()
        // The observers are bound to viewLifecycleOwner, and onDestroyView also removes them
        // explicitly.
        viewModel.finishEvent.observe(viewLifecycleOwner, closeObserver)
        viewModel.seriesData.observe(viewLifecycleOwner, seriesLoadedObserver)
        viewModel.observationData.observe(viewLifecycleOwner, observationObserver)
        viewModel.serieEditEvent.observe(viewLifecycleOwner, serieEditObserver)
        viewModel.selectedExecution.observe(viewLifecycleOwner, executionSelectedObserver)
        binding.toolbar.btnBack.setOnClickListener(clickListener)
        binding.toolbar.btnOptions.setOnClickListener(clickListener)
        // The dialog is shown by onSerieCountChanged and hidden by closeObserver on success and by
        // executionSelectedObserver.
        loadingDialog = LoadingDialog(childFragmentManager, viewModel.repository.appColors.primaryColor())
        // Hide edit filters historical workout
        if (workoutArgs.detailHistorical.isNotEmpty() || workoutArgs.isTemplateSession) {
            binding.toolbar.layoutOptions.visibility = View.GONE
        }
        // Listen for refresh
        binding.swipeRefresh.setOnRefreshListener { loadSeries() }
        binding.swipeRefresh.setColorSchemeColors(binding.mainColor)
        // Load series
        loadSeries()
    }

    override fun onSerieCancel() {
        activity?.onBackPressed()
    }

    override fun onSerieDuplicated(serie: BraroVia) {
        // Builds a yes/no warning screen. Only the first button has a listener, and that listener
        // asks the view model to remove the serie.
        val resultData = ResultData()

        resultData.title = getString(R.string.txt_warning)
        resultData.subtitle = getString(R.string.txt_going_to_delete_series)
        resultData.type = TypeResultScreen.DOUBLE_BUTTON_TEXT
        resultData.text1 = getString(R.string.txt_would_like_to_continue)
        resultData.textButton1 = getString(R.string.btn_txt_yes)
        resultData.textButton2 = getString(R.string.btn_txt_no)
        resultData.level = LevelResultScreen.WARNING

        resultData.listener1 = object : ResultScreenFragment.ActionCallback {
            override fun run() {
                // Delete serie
                if (workoutArgs.detailHistorical.isEmpty()) {
                    // In normal mode the exercise id comes from item.idExerciseDetail.
                    viewModel.removeSerie(
                        workoutArgs.item.idWorkoutHeader, workoutArgs.item.idExerciseDetail,
                        serie
                    )
                } else {
                    // In historical mode the first entry's idDetail is used.
                    viewModel.removeSerie(
                        workoutArgs.detailHistorical[0].idWorkoutHeader,
                        workoutArgs.detailHistorical[0].idDetail,
                        serie
                    )
                }
            }
        }

        ResultScreenFragment().apply {
            this.resultData = resultData
        }.show(childFragmentManager, "Dialog_remove_serie")
    }

    override fun onSerieMoved(serie: BraroVia) {
        // Move serie
        if (workoutArgs.detailHistorical.isEmpty()) {
            viewModel.moveSerie(
                workoutArgs.item.idWorkoutHeader,
                workoutArgs.item.idExerciseDetail,
                serie
            )
        } else {
            viewModel.moveSerie(
                workoutArgs.detailHistorical[0].idWorkoutHeader,
                workoutArgs.detailHistorical[0].idDetail,
                serie.apply { datePerformed = workoutArgs.detailHistorical[0].dateCompleted }
            )
        }
    }

    override fun onSerieLabelChanged(text: String) {
        // Change observation
        if (workoutArgs.detailHistorical.isEmpty()) {
            viewModel.changeLabel(
                text,
                workoutArgs.item.idWorkoutHeader,
                workoutArgs.item.idExerciseDetail
            )
        } else {
            viewModel.changeLabel(
                text,
                workoutArgs.detailHistorical[0].idWorkoutHeader,
                workoutArgs.detailHistorical[0].idDetail
            )
        }
        // Update observation
        seriesAdapter?.observationHolder?.let { holder ->
            Handler(Looper.getMainLooper()).post { holder.clearObservationFocus() }
        }
    }

    fun loadSeries() {
        val idWorkout = workoutArgs.item.idWorkoutHeader
        val idExercise = workoutArgs.item.idExerciseDetail
        val detail = workoutArgs.detailHistorical
        if (detail.isEmpty()) {
            viewModel.loadEmptySeries(idWorkout, idExercise)
        } else {
            // Build the series from the historical sessions
            viewModel.loadedFromHistory = true
            val braroViaList: MutableList<BraroVia> = mutableListOf<BraroVia>()
            // One BraroVia per historical entry, in the same order. The observation is taken from
            // the first entry only.
            detail.forEach {
                val braroVia = BraroVia(
                    it.dateCompleted, it.distance, it.duration, it.id, it.idDetail, it.load,
                    it.weight, it.numberRepetition, it.numberSeries, it.pulse, it.rest, it.rhythm
                )
                braroViaList.add(braroVia)
            }
            // Publish the built list as loaded series data
            try {
                val fakeBraroViaData = BraroViaData(
                    detail[0].observation,
                    BraroViaList().apply { addAll(braroViaList) }
                )
                // Setting value directly hands the data to active observers, including
                // seriesLoadedObserver, without going through the view model's loading path. This
                // must run on the main thread.
                viewModel.seriesData.value = fakeBraroViaData
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onSerieChanged(braroVia: BraroVia) {
        // Edit serie
        if (workoutArgs.detailHistorical.isEmpty()) {
            // The edited serie is sent with the header and exercise ids of the current mode. Any
            // result comes back through the view model's observed events.
            viewModel.braroVia(
                workoutArgs.item.idWorkoutHeader,
                workoutArgs.item.idExerciseDetail,
                braroVia
            )
        } else {
            viewModel.braroVia(
                workoutArgs.detailHistorical[0].idWorkoutHeader,
                workoutArgs.detailHistorical[0].idDetail,
                braroVia
            )
        }
    }

    override fun onSerieCountChanged(numSeries: Int) {
        // The loading dialog is shown before the request, so the screen stays blocked until an
        // observer hides the dialog.
        loadingDialog?.show()
        // Change count
        if (workoutArgs.detailHistorical.isEmpty()) {
            viewModel.changeCount(
                numSeries,
                workoutArgs.item.idWorkoutHeader,
                workoutArgs.item.idExerciseDetail
            )
        } else {
            viewModel.changeCount(
                numSeries,
                workoutArgs.detailHistorical[0].idWorkoutHeader,
                workoutArgs.detailHistorical[0].idDetail
            )
        }
    }

    override fun onSerieSaved() {
        // Shows a single-button dialog with the no-permission text, tinted with the primary color.
        val confirmDialogData = SimpleDialogConfirmationData(
            message = getString(R.string.txt_not_edit_serie_permission),
            acceptText = getString(R.string.txt_ok)
        )

        val colorPrimary = viewModel.repository.appColors.primaryColor()

        ConfirmationDialogFragment2().apply {
            confirmationData = confirmDialogData
            tintColor = colorPrimary
        }.show(childFragmentManager, "NOT_EDITABLE_PRESSED_DIALOG")
    }

    companion object {
        const val defaultFlag = 0
    }
}
