package workout.viewmodels.saveworkouts

/**
 * Refers to a workout through one of two string values.
 */
internal sealed interface WorkoutTarget {
    /**
     * The subtype, not the string, tells an id from a key.
     */
    class WorkoutTargetById(val value: String) : WorkoutTarget
    class WorkoutTargetByKey(val value: String) : WorkoutTarget
}
