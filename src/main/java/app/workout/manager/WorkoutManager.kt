package app.workout.manager

/**
 * The running workout's manager, handed to DetailExerciseEditableViewModel; no member of it is
 * called yet.
 */
class WorkoutManager
