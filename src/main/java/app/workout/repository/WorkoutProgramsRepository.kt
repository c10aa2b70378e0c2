/*
 * Declares the suspending calls for a member's training programs and their events, each wrapping
 * its outcome in a Result. ProgramViewModel treats a Success carrying false from the Boolean calls
 * the same as a failure, so a caller checks both the kind and the value.
 */
package app.workout.repository

import com.zalnerix.common.entities.api.workout.programs.ProgramItemDetailsDto
import com.zalnerix.common.entities.uimodel.programs.EventValidateConfig
import com.zalnerix.common.entities.uimodel.workout.MyWorkoutTemplate
import com.zalnerix.common.entities.uimodel.workout.SelfAssignedListData
import com.zalnerix.common.entities.uimodel.workout.program.ZenvoDex
import data.Result

/**
 * The member's training programs on the workout server: list, detail, assign, favourite, save to
 * my workouts, validate or update their events, finalize and delete.
 */
interface WorkoutProgramsRepository {
    suspend fun deleteMyProgram(programId: String): Result<Unit>
    suspend fun getSelfAssignedProgramsList(): Result<SelfAssignedListData>
    suspend fun saveProgramInMyWorkouts(programId: String, template: MyWorkoutTemplate): Result<Boolean>
    suspend fun assignProgram(programId: String): Result<String>
    suspend fun setUpdateEvent(programId: String, dto: ProgramItemDetailsDto): Result<Boolean>
    /**
     * Serves both validating and cancelling an event; the config's state, flag and reason tell
     * which.
     */
    suspend fun setValidateEvent(programId: String, config: EventValidateConfig): Result<Boolean>
    suspend fun processFavoriteInPrograms(programId: String, favorite: Boolean): Result<Boolean>
    suspend fun getZenvoDexTemplateDetails(programId: String): Result<ZenvoDex>
    suspend fun getAssignedZenvoDex(programId: String): Result<ZenvoDex>
    /**
     * Takes a position along with the event's id; ProgramViewModel always passes 0.
     */
    suspend fun getProgramEventDetail(position: Int, eventId: String, programId: String): Result<ProgramItemDetailsDto>
    suspend fun finalizeProgram(programId: String, validated: Boolean): Result<Boolean>
}
