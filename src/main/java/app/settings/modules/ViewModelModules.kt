/*
 * Registers the Koin definitions for the training, workout, calendar and history screens:
 * repositories as factories and view models through the viewModel DSL. Each repository is built
 * from other dependencies Koin resolves by type, plus one API service. View models receive their
 * repositories from these factories when Koin creates them. Two view models also need a runtime
 * argument, which the requesting screen passes through parametersOf.
 */
package app.settings.modules

import app.calendar.viewmodel.CalendarExerciseDetailsViewModel
import app.calendar.viewmodel.CalendarViewModel
import app.calendar.viewmodel.RegisterActivityInCalendarViewModel
import app.repository.AddOrReplaceRepository
import app.repository.CalendarRepository
import app.repository.HistoricalSessionsRepository
import app.repository.RoutineRepository
import app.repository.SeriesRepository
import app.repository.SettingsRepository
import app.repository.TrainingRepository
import app.training.viewmodel.TrainingViewModel
import app.training.viewmodel.WorkoutViewModel
import app.workout.viewmodel.ActivityDetailViewModel
import app.workout.viewmodel.AddOrReplaceExerciseViewModel
import app.workout.viewmodel.ClientDataViewModel
import app.workout.viewmodel.EditFormKt
import app.workout.viewmodel.HistoricalSessionsViewModel
import app.workout.viewmodel.SessionsViewModel
import app.workout.viewmodel.WorkoutDetailsViewModel
import app.workout.coroutines2.SelfAssignedWorkoutListViewModel
import app.workout.coroutines2.HistoricalExerciseViewModel
import app.workout.repository.HistoryRepository
import app.workout.repository.WorkoutProgramsRepository
import app.workout.repository.WorkoutProgramsV1Repository
import com.zalnerix.common.entities.uimodel.training.ElementsToAddOrReplace
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import preferences.InfoMessagePreferences
import api.routine.RoutineApi
import api.service.AddOrReplaceApi
import api.service.CalendarApi
import api.service.HistoricalSessionsApi
import api.service.SeriesApi
import api.service.WorkoutApi

/**
 * Holds the module so application setup can load viewModelModule by name.
 */
object ViewModelModules {
    val viewModelModule = module {
        // A factory builds a new repository on every get(), so two view models never share one
        // instance. Untyped get() calls are inferred from the constructor's parameter types.
        factory { TrainingRepository(get(), get(), get(), get<WorkoutApi>()) }
        factory { SeriesRepository(get(), get(), get<SeriesApi>()) }
        factory { HistoricalSessionsRepository(get(), get(), get<HistoricalSessionsApi>()) }
        factory { AddOrReplaceRepository(get(), get(), get<AddOrReplaceApi>()) }
        factory { RoutineRepository(get(), get(), get(), get<RoutineApi>()) }
        factory { CalendarRepository(get(), get(), get<CalendarApi>()) }
        // The fully qualified api.workout.WorkoutApi is a different type from the imported
        // api.service.WorkoutApi given to TrainingRepository. Dropping the qualifier would resolve
        // the wrong service.
        factory { HistoryRepository(get(), get(), get<api.workout.WorkoutApi>()) }
        // The definition is bound to the interface type. Any get() for WorkoutProgramsRepository
        // therefore receives a new WorkoutProgramsV1Repository. A get() for the concrete class
        // would not match this definition.
        factory<WorkoutProgramsRepository> { WorkoutProgramsV1Repository(get(), get(), get()) }
        // The destructured ElementsToAddOrReplace must come from parametersOf when the screen
        // requests this view model. Without it, Koin cannot build the definition.
        viewModel { (elements: ElementsToAddOrReplace) ->
            AddOrReplaceExerciseViewModel(
                elements = elements,
                addOrReplaceRepository = get(),
                settingsRepository = get()
            )
        }
        viewModel {
            HistoricalSessionsViewModel(
                historicalSessionsRepository = get(),
                settingsRepository = get()
            )
        }
        viewModel {
            ClientDataViewModel(
                addOrReplaceRepository = get(),
                settingsRepository = get()
            )
        }
        viewModel {
            ActivityDetailViewModel(
                settingsRepository = get(),
                addOrReplaceRepository = get()
            )
        }
        viewModel {
            TrainingViewModel(
                routineRepository = get(),
                settingsRepository = get()
            )
        }
        viewModel {
            WorkoutViewModel(
                settingsRepository = get(),
                workoutSessionRepository = get(),
                routineRepository = get()
            )
        }
        // workoutProgramsRepository resolves through the interface binding above.
        // historyRepository comes from the HistoryRepository factory that uses the workout-package
        // API.
        viewModel {
            SelfAssignedWorkoutListViewModel(
                settingsRepository = get(),
                historyRepository = get(),
                workoutProgramsRepository = get()
            )
        }
        // The exercise's id comes from the history screen through parametersOf.
        viewModel { (idExercise: String) ->
            HistoricalExerciseViewModel(get(), get(), get(), idExercise)
        }
        viewModel {
            CalendarViewModel(settingsRepository = get(), calendarRepository = get())
        }
        viewModel {
            CalendarExerciseDetailsViewModel(
                settingsRepository = get(),
                trainingRepository = get()
            )
        }
        viewModel {
            RegisterActivityInCalendarViewModel(
                settingsRepository = get(),
                calendarRepository = get()
            )
        }
        // Explicit type arguments pin each dependency. InfoMessagePreferences is not declared in
        // this module, so it must be resolvable from another loaded module.
        viewModel {
            SessionsViewModel(
                infoMessagePreferences = get<InfoMessagePreferences>(),
                settingsRepository = get<SettingsRepository>(),
                trainingRepository = get<TrainingRepository>()
            )
        }
        viewModel {
            EditFormKt(
                settingsRepository = get(),
                trainingRepository = get()
            )
        }
        // Each of the three repositories is a fresh factory instance. Any state one of them holds
        // is not shared with other view models' repositories.
        viewModel {
            WorkoutDetailsViewModel(
                settingsRepository = get(),
                trainingRepository = get(),
                seriesRepository = get()
            )
        }
    }
}
