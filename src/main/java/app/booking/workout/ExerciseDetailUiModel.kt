package app.booking.workout

/** The exercise as the workout screens hand it to its detail: another version's name of ExerciseForDetailExerciseScreen. */
typealias ExerciseDetailUiModel = ExerciseForDetailExerciseScreen
