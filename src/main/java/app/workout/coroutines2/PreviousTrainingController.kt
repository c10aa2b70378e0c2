package app.workout.coroutines2

/**
 * Asked before a self-assigned program or workout is assigned: whether the member still has an
 * earlier training that assigning would replace.
 */
interface PreviousTrainingController {
    enum class Status { ERROR, HAS_PREVIOUS, NOT_PREVIOUS }

    suspend fun check(): Status
}

/**
 * The app holds no endpoint that reports a training still in progress, so there is never a
 * previous one to replace.
 */
class NoPreviousTrainingController : PreviousTrainingController {
    override suspend fun check(): PreviousTrainingController.Status =
        PreviousTrainingController.Status.NOT_PREVIOUS
}
