package app.workout.ui

/** No-op action. */
object EmptyAction2 : () -> Unit { override fun invoke() {} }
