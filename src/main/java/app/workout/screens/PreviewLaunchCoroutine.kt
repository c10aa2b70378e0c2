package app.workout.screens

import g0.p3_2

/**
 * This is a suspend function, so callers must run it inside a coroutine, as ExerciseStartAction
 * does.
 */
suspend fun PreviewLaunchCoroutine(
    listState: p3_2
) {
    listState.j()
}
