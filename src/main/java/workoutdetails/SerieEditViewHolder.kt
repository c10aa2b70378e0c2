/*
 * Fills the workout-details header from an exercise in one of two ways. bindSerieItems serves the
 * series view and shows a formatted date only for past series. bindHeader serves a template
 * exercise: it hides the date and interval button and wires the toolbar's left control to
 * onSerieCancel. Both end by loading the same video preview and player.
 */
package workoutdetails

import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import app.view.compat.ViewUtilsBase
import app.workout.callbacks.SerieEditListener
import app.workout.callbacks.SerieEditorListener
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.historical.HistoricalSession
import com.zalnerix.common.entities.api.training.workout.Execution
import databinding.ContentWorkoutDetailsHeaderBinding

/**
 * The series editor's header: the session's title, the exercise with its execution and video, and
 * the date of the series when they are a past session's ([series] not empty).
 */
class SerieEditViewHolder(
    val binding: ContentWorkoutDetailsHeaderBinding,
    val showDelete: Boolean,
    private val isTextButton: Boolean,
    @ColorInt val themeColor: Int
) : RecyclerView.ViewHolder(binding.root) {

    fun bindSerieItems(
        title: String,
        exercise: Exercise,
        actions: SerieEditorListener,
        hideControls: Boolean,
        datePerformed: String,
        timeZoneData: TimeZoneData?,
        regionalConfig: RegionalConfigurationDataSettings,
        series: Array<HistoricalSession>,
        executions: Array<Execution>,
        isCustomTitle: Boolean
    ) {
        binding.title.text = title
        binding.description.text = exercise.exercise
        binding.execution.text = exercise.execution.orEmpty()
        // The date row is visible whenever series is non-empty, but its text is formatted only
        // when timeZoneData is also present.
        binding.date.visibility = if (series.isEmpty()) View.GONE else View.VISIBLE
        if (series.isNotEmpty() && timeZoneData != null) {
            // datePerformed is formatted using the regional date setting and the time zone's IANA
            // id.
            binding.date.text = ViewUtilsBase.SECOND_INSTANCE.formatIsoDate(
                datePerformed, regionalConfig.date, timeZoneData.timeZoneByIana
            )
        }
        binding.videoView.loadPreview(exercise.urlExerciseImageAlternative, exercise.urlExerciseImageSecondaryAlternative)
        // ifEmpty turns an empty exercise URL into null, so setupPlayer gets null instead of an
        // empty string.
        binding.videoView.setupPlayer(null, exercise.urlExercise.ifEmpty { null })
    }

    /** A template exercise's header (ObsaLinExerciseDetailsFragment): the bar's back control, the session's title, the exercise and its video. */
    fun bindHeader(
        title: String,
        exercise: Exercise,
        actions: SerieEditListener,
        isCustomTitle: Boolean,
        customTitle: String,
        timeZoneData: TimeZoneData?,
        regionalConfig: RegionalConfigurationDataSettings
    ) {
        // customTitle replaces the title only when isCustomTitle is set. bindSerieItems, by
        // contrast, sets title without checking its own isCustomTitle.
        binding.title.text = if (isCustomTitle) customTitle else title
        binding.description.text = exercise.exercise
        binding.execution.text = exercise.execution.orEmpty()
        // This path hides both the date and the interval button and makes the toolbar visible. Its
        // left control reports cancelling through actions.onSerieCancel.
        binding.date.visibility = View.GONE
        binding.intervalButton.visibility = View.GONE
        binding.toolbar.apply {
            visibility = View.VISIBLE
            setOnClickLeftListener { actions.onSerieCancel() }
        }
        binding.videoView.loadPreview(exercise.urlExerciseImageAlternative, exercise.urlExerciseImageSecondaryAlternative)
        binding.videoView.setupPlayer(null, exercise.urlExercise.ifEmpty { null })
    }
}
