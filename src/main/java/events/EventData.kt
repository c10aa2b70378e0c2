package events

import android.os.Parcelable
import com.zalnerix.common.entities.api.workout.programs.ProgramItemDetailsDto
import kotlinx.parcelize.Parcelize

/**
 * An event of the member's program opened from its weeks (showDetailEvent): idWorkout is the
 * program it belongs to, workout the event itself; a functional program's events are only read.
 */
@Parcelize
data class EventData(
    val idWorkout: String = "",
    val workout: ProgramItemDetailsDto = ProgramItemDetailsDto(),
    val isFunctionalProgram: Boolean = false
) : Parcelable
