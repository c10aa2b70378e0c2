package viewmodels

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.Zaltalin.TgApp.R
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.navigation4.WorkoutFragmentArgs
import app.repository.SettingsRepository
import app.repository.TrainingRepository
import com.zalnerix.common.entities.api.training.DeleteExercise
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.FinishSessionRequest
import com.zalnerix.common.entities.api.training.MoveExerciseRequest
import com.zalnerix.common.entities.api.training.workout.RoutineSession
import data.Result

/**
 * A session of the member's routine ([args]' week and day): its exercises, validating, moving or
 * deleting one, and finishing it with a rating.
 */
class WorkoutViewModel(
    private val args: WorkoutFragmentArgs,
    context: Context,
    settingsRepository: SettingsRepository,
    private val trainingRepository: TrainingRepository
) : ViewModel() {

    /** The member's theme, center permissions, units and rewards, as the session screen reads them. */
    class MemberSettings(private val settings: SettingsRepository, private val context: Context) {
        inner class Theme {
            fun primaryColor() = settings.customAppRepository.getPrimaryColorInt()

            /** The app's secondary colour (the finish button), the corporate colour when it has none. */
            fun accentColor() = settings.customAppRepository.customAppDto?.appearance?.secondaryColor?.let { Color.parseColor(it) }
                ?: ContextCompat.getColor(context, R.color.corporate_color)

            /** The theme's name: light or dark. */
            fun themeName() =
                if ((context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                    Configuration.UI_MODE_NIGHT_YES) "dark" else "light"
        }

        val theme = Theme()
        fun centerInfo() = settings.getCenterInfo()
        fun regionalConfig() = settings.getUnitsConfig()
        fun zenvoDex() = settings.getRewardsAppSetting()
    }

    val memberSettings = MemberSettings(settingsRepository, context)

    /** The session's exercises as last loaded; emptied before each load. */
    val exercisesCache = ArrayList<Exercise>()

    /** The session as last loaded. */
    var routine: RoutineSession? = null
        private set

    private var loading = false

    private val mutableExercises = MutableLiveData<ArrayList<Exercise>>()
    val exercises: LiveData<ArrayList<Exercise>> = mutableExercises

    /** After finishing: 200 done, 400 the routine's last session done, else the server's error. */
    private val mutableResponseCode = MutableLiveData<Int>()
    val responseCode: LiveData<Int> = mutableResponseCode

    /** An exercise validated; null when it could not be (or could not be moved). */
    private val mutableExerciseUpdated = MutableLiveData<Exercise>()
    val exerciseUpdated: LiveData<Exercise> = mutableExerciseUpdated

    /** An exercise deleted; null when it could not be. */
    private val mutableExerciseRemoved = MutableLiveData<Exercise>()
    val exerciseRemoved: LiveData<Exercise> = mutableExerciseRemoved

    fun isLoading() = loading

    suspend fun loadRoutine(numberWeek: Int, numberDay: Int) {
        loading = true
        val result = trainingRepository.updateData(numberWeek, numberDay)
        loading = false
        if (result is Result.Success) show(result.data) else mutableResponseCode.value = -1
    }

    private fun show(session: RoutineSession) {
        routine = session
        exercisesCache.clear()
        session.sessions.firstOrNull()?.let { exercisesCache.addAll(it.warmUpPart + it.mainPart + it.calmDownPart) }
        mutableExercises.value = ArrayList(exercisesCache)
    }

    /** Marks [exercise] as done. */
    suspend fun editExercise(exercise: Exercise) {
        mutableExerciseUpdated.value = when (trainingRepository.validateExercise(exercise)) {
            is Result.Success -> exercise.copy().apply { isCompleted = true }
            is Result.Failure -> null
        }
    }

    suspend fun deleteExercise(exercise: Exercise) {
        val request = DeleteExercise(
            exercise.idExerciseDetail, exercise.idWorkoutHeader, exercise.idPartWorkout, args.numberWeek, args.numberDay
        )
        mutableExerciseRemoved.value = when (trainingRepository.deleteExercise(exercise.idWorkoutHeader, request)) {
            is Result.Success -> exercise
            is Result.Failure -> null
        }
    }

    /** Moves exercise [idExerciseDetail] to part [idPartWorkout] of the session, then shows the session again. */
    suspend fun saveExecution(idWorkoutHeader: Int, idExerciseDetail: Int, idPartWorkout: Int, numberWeek: Int, numberDay: Int) {
        val request = MoveExerciseRequest(idWorkoutHeader, idExerciseDetail, idPartWorkout, numberWeek, numberDay)
        when (val result = trainingRepository.moveExercise(request)) {
            is Result.Success -> show(result.data)
            is Result.Failure -> mutableExerciseUpdated.value = null
        }
    }

    /** Finishes the session with rating [satisfaction] ([isCompleted]: its pending exercises count as done). */
    suspend fun saveSatisfaction(isCompleted: Boolean, satisfaction: Int) {
        val request = FinishSessionRequest(args.numberWeek, args.numberDay, isCompleted, satisfaction)
        mutableResponseCode.value = when (val result = trainingRepository.finishSession(request)) {
            is Result.Success -> with(result.data.memberWorkoutResume) {
                if (countTotalSessions > 0 && countValidatedSessions == countTotalSessions) 400 else 200
            }
            is Result.Failure -> (result.error as? Int) ?: -1
        }
    }
}
