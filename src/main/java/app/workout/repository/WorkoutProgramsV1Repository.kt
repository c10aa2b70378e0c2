/*
 * Wraps the workout-programs HTTP API behind WorkoutProgramsRepository and turns each call into a
 * Result. Every method appends a formatted endpoint string resource to the V2 workout base URL
 * from getUrl, calls one ZenvoDexApi method, awaits the request and maps the body or status code
 * into Result.Success. Any Exception raised while building the URL, sending or mapping becomes
 * Result.Failure with a null first argument and the exception. Only getAssignedZenvoDex reads
 * shared state, the settings held by SettingsRepository, and no method depends on another having
 * run first.
 */
package app.workout.repository

import android.content.Context
import app.repository.SettingsRepository
import api.workout.ZenvoDexApi
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.BasicValue
import com.zalnerix.common.entities.api.BasicValueBoolean
import com.zalnerix.common.entities.api.workout.programs.ProgramItemDetailsDto
import com.zalnerix.common.entities.api.workout.programs.ProgramItemState
import com.zalnerix.common.entities.api.workout.programs.toZenvoDex
import com.zalnerix.common.entities.api.workout.selfassigned.toSelfAssignedProgram
import com.zalnerix.common.entities.api.workout.selfassigned.SelfAssignedWorkoutType
import com.zalnerix.common.entities.uimodel.programs.EventValidateConfig
import com.zalnerix.common.entities.uimodel.workout.MyWorkoutTemplate
import com.zalnerix.common.entities.uimodel.workout.SelfAssignedListData
import com.zalnerix.common.entities.uimodel.workout.program.ZenvoDex
import data.Result
import utils.getUrl

/**
 * The context is used only to resolve URL and endpoint string resources, and settingsRepository is
 * read only by getAssignedZenvoDex.
 */
class WorkoutProgramsV1Repository(
    val context: Context,
    val settingsRepository: SettingsRepository,
    val workoutProgramsApi: ZenvoDexApi
) : WorkoutProgramsRepository {

    /**
     * Treats only an exact 200 as success, so any other status, including another 2xx, becomes a
     * Failure.
     */
    override suspend fun deleteMyProgram(programId: String): Result<Unit> {
        return try {
            val url = getUrl(context, R.string.url_base_workout_V2) +
                    context.getString(R.string.endpoint_delete_my_program, programId)

            val request = workoutProgramsApi.deleteProgram(url)
            val response = request.await()

            if (response.code() == 200) {
                Result.Success(Unit)
            } else {
                // The bare Throwable has no message or status code, so callers cannot tell which
                // response code caused the failure.
                Result.Failure(null, exception = Throwable())
            }
        } catch (ex: Exception) {
            Result.Failure(null, exception = ex)
        }
    }

    /**
     * Both lists come from one request, and an empty response still yields Success with two empty
     * lists.
     */
    override suspend fun getSelfAssignedProgramsList(): Result<SelfAssignedListData> {
        return try {
            val baseUrl =
                getUrl(context, R.string.url_base_workout_V2) +
                        context.getString(R.string.endpoint_get_self_assigned_programs_list)
            val request = workoutProgramsApi.getSelfAssignedPrograms(url = baseUrl)
            val response = request.await()


            // Items whose type differs from the PROGRAMS id appear in neither list. For example, a
            // non-member PROGRAMS item goes to programs, a member-template PROGRAMS item goes to
            // myPrograms, and an item of any other type is dropped.
            val programs = SelfAssignedListData().apply {
                programs.addAll(
                    response.filter { program ->
                        !program.isMemberTemplate &&
                                program.type == SelfAssignedWorkoutType.PROGRAMS.id
                    }.map { it.toSelfAssignedProgram() }
                )

                myPrograms.addAll(
                    response.filter { program ->
                        program.isMemberTemplate &&
                                program.type == SelfAssignedWorkoutType.PROGRAMS.id
                    }.map { it.toSelfAssignedProgram() }
                )
            }

            Result.Success(programs)
        } catch (ex: Exception) {
            Result.Failure(null, exception = ex)
        }
    }

    /**
     * A non-200 status gives Success(false) rather than a Failure, so callers must check the
     * boolean as well as the Result type. Failure comes only from an exception.
     */
    override suspend fun saveProgramInMyWorkouts(
        programId: String,
        template: MyWorkoutTemplate
    ): Result<Boolean> {
        return try {
            val baseUrl =
                getUrl(context, R.string.url_base_workout_V2) +
                        context.getString(
                            R.string.endpoint_save_programs_in_my_workouts,
                            programId
                        )
            val request = workoutProgramsApi.createFromTemplate(
                baseUrl,
                template
            )
            val response = request.await()

            Result.Success(response.code() == 200)
        } catch (ex: Exception) {
            Result.Failure(null, exception = ex)
        }
    }

    /**
     * The programId is sent twice, once formatted into the URL and once wrapped in the BasicValue
     * body.
     */
    override suspend fun assignProgram(
        programId: String
    ): Result<String> {
        return try {
            val baseUrl =
                getUrl(context, R.string.url_base_workout_V2) +
                        context.getString(
                            R.string.endpoint_assign_program,
                            programId
                        )

            val request = workoutProgramsApi.postBasicValue(
                baseUrl,
                BasicValue(programId)
            )
            val response = request.await()

            // Returns the value field of the response body unchanged, without checking the status
            // code.
            Result.Success(response.value)
        } catch (ex: Exception) {
            Result.Failure(null, exception = ex)
        }
    }

    /**
     * Sends the caller's DTO as the body and follows the same pattern as saveProgramInMyWorkouts:
     * exactly 200 gives true, any other status gives false.
     */
    override suspend fun setUpdateEvent(
        programId: String,
        dto: ProgramItemDetailsDto
    ): Result<Boolean> {
        return try {
            val baseUrl =
                getUrl(context, R.string.url_base_workout_V2) +
                        context.getString(R.string.endpoint_update_event_in_program, programId)

            val request = workoutProgramsApi.saveProgramItem(
                baseUrl,
                dto
            )

            val response = request.await()

            Result.Success(response.code() == 200)
        } catch (ex: Exception) {
            Result.Failure(null, exception = ex)
        }
    }

    /**
     * Posts the caller's config through createEventValidation, whereas finalizeProgram builds its
     * own config and uses saveEventValidation.
     */
    override suspend fun setValidateEvent(
        programId: String,
        config: EventValidateConfig
    ): Result<Boolean> {
        return try {
            val baseUrl = getUrl(context, R.string.url_base_workout_V2) +
                    context.getString(R.string.endpoint_validate_event_in_program, programId)

            val request = workoutProgramsApi.createEventValidation(
                baseUrl,
                config
            )

            val response = request.await()

            Result.Success(response.code() == 200)
        } catch (ex: Exception) {
            Result.Failure(null, exception = ex)
        }
    }

    /**
     * The same endpoint handles both setting and clearing the favorite, because the flag travels
     * in the BasicValueBoolean body rather than in the URL.
     */
    override suspend fun processFavoriteInPrograms(
        programId: String,
        favorite: Boolean
    ): Result<Boolean> {
        return try {
            val baseUrl = getUrl(context, R.string.url_base_workout_V2) +
                    context.getString(R.string.endpoint_set_favorites_in_program, programId)

            val request = workoutProgramsApi.updateProgramFlag(
                baseUrl,
                BasicValueBoolean(favorite)
            )
            val response = request.await()

            Result.Success(response.code() == 200)
        } catch (ex: Exception) {
            Result.Failure(null, exception = ex)
        }
    }

    /**
     * Always passes true to toZenvoDex, while getAssignedZenvoDex passes a value taken from the
     * center permissions.
     */
    override suspend fun getZenvoDexTemplateDetails(
        programId: String
    ): Result<ZenvoDex> {
        return try {
            val baseUrl = getUrl(context, R.string.url_base_workout_V2) +
                    context.getString(R.string.endpoint_get_program_template, programId)

            val request = workoutProgramsApi.getProgramDetails(baseUrl)
            val response = request.await()

            Result.Success(response.toZenvoDex(true))
        } catch (ex: Exception) {
            Result.Failure(null, exception = ex)
        }
    }

    override suspend fun getAssignedZenvoDex(programId: String): Result<ZenvoDex> {
        return try {
            val baseUrl = getUrl(context, R.string.url_base_workout_V2) +
                    context.getString(R.string.endpoint_get_assigned_program, programId)

            val request = workoutProgramsApi.getProgram(baseUrl)
            val response = request.await()
            // Settings are read after the network response arrives, so if getSettings or this
            // property chain throws, an otherwise successful fetch still ends as a Failure.
            val canValidatedEventsInProgramRandomly =
                settingsRepository.getSettings().centerSettingAndPermission.centerPermission
                    .canValidatedEventsInProgramRandomly

            Result.Success(response.toZenvoDex(canValidatedEventsInProgramRandomly))
        } catch (ex: Exception) {
            Result.Failure(null, exception = ex)
        }
    }

    override suspend fun getProgramEventDetail(
        position: Int,
        eventId: String,
        programId: String
    ): Result<ProgramItemDetailsDto> {
        return try {
            // The format arguments are passed in the order programId, eventId, position, so the
            // endpoint resource's placeholders must accept them in that order, with position as an
            // integer.
            val baseUrl = getUrl(context, R.string.url_base_workout_V2) +
                    context.getString(
                        R.string.endpoint_get_program_event_detail, programId,
                        eventId, position
                    )

            val request = workoutProgramsApi.getProgramItem(baseUrl)
            val response = request.await()

            // The DTO is returned as received, without mapping or a status check.
            Result.Success(response)
        } catch (ex: Exception) {
            Result.Failure(null, exception = ex)
        }
    }

    override suspend fun finalizeProgram(
        programId: String,
        validated: Boolean
    ): Result<Boolean> {
        return try {
            val baseUrl = getUrl(context, R.string.url_base_workout_V2) +
                    context.getString(R.string.endpoint_finalize_program, programId)


            // Marks the whole program as completed by sending a validation config whose itemId is
            // the program id and whose status is the COMPLETED id. The validated flag is passed
            // through unchanged.
            val request = workoutProgramsApi.saveEventValidation(
                baseUrl,
                EventValidateConfig(
                    itemId = programId,
                    status = ProgramItemState.COMPLETED.id,
                    validated = validated
                )
            )
            val response = request.await()

            Result.Success(response.code() == 200)
        } catch (ex: Exception) {
            Result.Failure(null, exception = ex)
        }
    }
}
