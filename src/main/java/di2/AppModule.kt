package di2

import app.center.CenterViewModel
import app.repository.ConversationActiveRepository
import app.repository.RegisterTokenRepository
import app.profile.progress.ProfileProgressViewModel2
import fitsync.FitSyncViewModel
import app.chat2.ChatRepository
import app.facerecognition.FaceRecognitionRepository
import app.repository.DietRepository
import chat.viewmodel.MyChatViewModel
import main.PushTokenViewModel
import preferences.CenterLocalPreferences
import preferences.ChatPreferences
import preferences.DeviceTokenPreference
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import session.SessionViewModel
import app.repository.HealthTestRepository
import app.weight.WeighingHistoryViewModel
import app.weight.WeightClassicDetailViewModel
import com.zalnerix.common.entities.uimodel.health.weight.WeightData
import org.koin.android.ext.koin.androidContext
import app.workout.coroutines2.HistoricalExerciseViewModel
import app.workout.coroutines2.SelfAssignedWorkoutListViewModel
import app.workout.repository.HistoryRepository
import app.workout.repository.WorkoutProgramsRepository
import app.workout.repository.WorkoutProgramsV1Repository
import app.machines.MachinesRepository
import app.bravevan.repository.BraveVanRepository
import app.bravevan.viewmodel.BraveVanListViewModel
import app.calendar.viewmodel.RegisterActivityInCalendarViewModel
import app.repository.CalendarRepository
import app.repository.AddOrReplaceRepository
import app.workout.viewmodel.AddOrReplaceExerciseViewModel
import com.zalnerix.common.entities.uimodel.training.ElementsToAddOrReplace
import settings.repository.CheckPropertyPermissionRepository

/**
 * Factory entries build a new instance per request; the viewModel entry is kept per ViewModel
 * store owner.
 */
val AppModule = module {

    // Weighings and health tests (profile launchers)
    factory { HealthTestRepository(androidContext(), get()) }
    viewModel { WeighingHistoryViewModel(androidContext(), get(), get()) }
    viewModel { (weight: WeightData?, registryId: String?) ->
        WeightClassicDetailViewModel(weight, registryId, get(), get(), get())
    }
    viewModel { viewmodel.HealthTestViewModel(get(), get()) }
    viewModel { app.healthtest.viewmodel.CooperTestViewModel(get(), get(), get()) }
    viewModel { app.healthtest.viewmodel.MicrofitViewModel(get(), get(), get()) }
    viewModel { app.healthtest.viewmodel.NutritionalAnalysisViewModel(get(), get(), get()) }
    viewModel { viewmodels.TracingViewModel(get(), get(), get()) }
    viewModel { viewmodel.ParQViewModel(get(), get()) }
    viewModel { app.healthtest.viewmodel.Vo2TestViewModel(get(), get(), get()) }
    factory { app.manualweight.ManualRegisterWeightRepository(get(), get()) }
    // The smart-scale weighing (RegisterWeightActivity)
    factory { app.weightmeasurements.SendWeightMeasurementsRepository(get(), get()) }
    viewModel { app.weight.WeightViewModel2(androidContext(), get(), get()) }
    viewModel { app.weight.WeightViewModel(get()) }
    factory { app.measurements.MeasurementsRepository(get(), get()) }
    viewModel { (weightData: com.zalnerix.common.entities.uimodel.health.weight.WeightDataPro) ->
        app.weight.WeightDetailsProViewModel(weightData, get(), get())
    }
    viewModel { app.weight.WeightProDetailsViewModel(get(), get(), get()) }
    viewModel { viewmodel.FitQuestViewModel() }
    viewModel { app.weight.RegisterWeightViewModel(get(), get()) }
    viewModel { viewmodel.WorkoutStateHelper(get(), get()) }
    viewModel { app.healthtest.viewmodel.FlexibilityTestViewModel(get(), get(), get()) }
    viewModel { app.healthtest.viewmodel.StrengthTestViewModel(get(), get(), get()) }
    viewModel { app.healthtest.viewmodel.MeasurementsViewModel(get(), get(), get()) }
    viewModel { viewmodel.BloodPressureTestViewModel(get(), get(), get()) }
    viewModel { viewmodel.WeightHistoryViewModel(get(), get(), get()) }
    // The diet screen (di.healthtest's module, which holds it too, waits on the chart and blood
    // pressure view models)
    viewModel { app.diet.viewmodel.DietViewModel(get(), get(), get()) }
    single { repository.JointRepository(get()) }
    viewModel { app.diet.viewmodel.GenerateDietViewModel(get(), get(), get()) }
    // The member's last weighing (di3's storage module, which holds it too, waits on the legacy
    // diary's data sources)
    factory { app.weight.RepositoryStore(get(), get()) }
    viewModel { app.weight.LastWeightViewModel(get(), get()) }

    //for DeviceTokenPreference
    factory<DeviceTokenPreference> {
        ContextServiceFactory(this, it)
    }

    //for RegisterTokenRepository
    factory<RegisterTokenRepository> {
        ServiceFactory(this, it)
    }

    //for HomeViewModel
    viewModel {
        ScreenViewModelFactory(this, it)
    }

    // The home screen's and the push service's own pieces
    factory { CenterLocalPreferences(get()) }
    factory { ChatPreferences(get()) }
    single { ConversationActiveRepository(get(), get()) }
    viewModel { PushTokenViewModel(get(), get()) }
    factory { FitSyncViewModel(get()) }
    // The notification history (NotificationHistoryActivity's screen)
    viewModel { app.notifications.viewmodel.NotificationsViewModel(get(), get(), get()) }
    // The diary tab's repositories that app.di3's modules (which register the tab's view model,
    // its polls and ads) don't hold; the chat tab's view model (di.appModule waits on the
    // health-test view models)
    factory { DietRepository(get(), get()) }
    factory { FaceRecognitionRepository(get(), get(), get()) }
    factory { ChatRepository(get(), get(), get()) }
    viewModel { MyChatViewModel(get(), get(), get(), get(), get(), get()) }
    viewModel { params -> chat.viewmodel.ProfessionalChatViewModel(params.get(), get(), get()) }
    // A conversation (ConversationFragment) and the ringing video call it and the chat tab answer
    // (app.settings.modules.ViewModelModules, which holds the latter too, is not loaded yet)
    viewModel { (idConversation: String) ->
        chat.viewmodel.ConversationViewModel(idConversation, androidContext(), get(), get(), get(), get())
    }
    factory { app.chat2.VideoCallRepository(androidContext(), get()) }
    viewModel { chat.viewmodel.EditFormKt(get()) }
    viewModel { chat.viewmodel.TrainingAction(get()) } // the chat tab's ringing-call poller
    viewModel { chat.legacy.LegacyMyChatViewModel(get(), get(), get()) } // the old chat list (MyChatFragment)
    viewModel { com.zalnerix.chat.viewmodel.VideoViewModel(get()) }
    viewModel { viewmodel.VideoCallViewModel(androidContext(), get(), get(), get()) }
    // The profile tab's home
    viewModel { ProfileProgressViewModel2(get(), get(), get()) }
    // Linking the fitness account (AppFitFragment, which hands itself in)
    viewModel { params -> app.profile.progress.FitPermissionViewModel(params.get()) }

    // The center tab
    viewModel { CenterViewModel(get(), get(), get(), get(), get()) }
    viewModel { SessionViewModel(get()) }
    // Its center chooser (CenterSelectScreen)
    viewModel { app.viewmodels.SurveyViewModel(get(), get(), get()) }

    // The center tab's workout section (SelfAssignedWorkoutListActivity): the same definitions as
    // app.settings.modules.ViewModelModules, which is not loaded yet.
    factory { HistoryRepository(get(), get(), get<api.workout.WorkoutApi>()) }
    factory<WorkoutProgramsRepository> { WorkoutProgramsV1Repository(get(), get(), get()) }
    viewModel {
        SelfAssignedWorkoutListViewModel(
            settingsRepository = get(),
            historyRepository = get(),
            workoutProgramsRepository = get()
        )
    }
    viewModel { (idExercise: String) ->
        HistoricalExerciseViewModel(get(), get(), get(), idExercise)
    }
    // The list's filter (FilterByWorkoutsActivity)
    viewModel { app.workout.coroutines.FilterByViewModel(get(), get()) }
    // The self-assigned graph's previews of a workout template and of a program template.
    factory<app.workout.coroutines2.PreviousTrainingController> { app.workout.coroutines2.NoPreviousTrainingController() }
    viewModel { (isFavorite: Boolean, workoutTemplateId: String) ->
        app.workout.coroutines2.PreviewSelfAssignedWorkoutViewModel(get(), isFavorite, workoutTemplateId, get(), get())
    }
    // A workout of the calendar (WorkoutDetailsInCalendarActivity)
    viewModel { (workoutId: String) -> app.workout.coroutines2.ExerciseListContent(workoutId, get(), get()) }
    // Editing my workout (its preview's Edit option)
    viewModel { (workoutId: String) -> app.workout.viewmodel.WorkoutEditViewModel(workoutId, androidContext(), get(), get()) }
    viewModel { (idProgram: String, isFavorite: Boolean) ->
        app.workout.coroutines2.PreviewObsaLinProgramViewModel(idProgram, isFavorite, get(), get(), get())
    }
    // The member's assigned program (ProgramsActivity) and one of its events (workoutCancelScreen)
    viewModel { (idProgram: String) -> workout.cancel.ZenvoDexViewModel(idProgram, get(), get()) }
    viewModel { (idProgram: String, data: com.zalnerix.common.entities.uimodel.workout.program.WorkoutItemInProgram) ->
        app.workout.program.ProgramViewModel(idProgram, data, get(), get())
    }
    // A workout to see and do (SeeWorkoutActivity) and assigning the workout on screen
    viewModel { (destination: com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutDestinationData) ->
        app.workout.coroutines.BookingWorkoutViewModel(destination, get(), get(), get())
    }
    // Creating a workout (CreateWorkoutActivity): the session name is the parameter
    viewModel { (sessionName: String) -> app.workout.coroutines2.BlockViewModel(sessionName, get(), get()) }
    viewModel { app.workout.assigned.WorkoutViewModel(get()) }
    viewModel { app.home.trainingplan.viewmodel.HomeTrainingPlanViewModel(get(), get()) }
    // Reordering its exercises (ReorderableWorkoutActivity) and a super serie's (ReorderableSuperSerieActivity)
    viewModel { params -> routines.RoutineActionEffect(params.getOrNull(), get()) }
    viewModel { params -> app.workout.coroutines2.SeriesActionCoroutine(params.getOrNull(), get()) }
    // Saving a workout session or a program to my workouts (SaveWorkoutSessionActivity)
    viewModel<workout.viewmodels.saveworkouts.SaveToMyWorkoutsViewModel> { (target: workout.viewmodels.saveworkouts.WorkoutTarget) ->
        when (target) {
            is workout.viewmodels.saveworkouts.WorkoutTarget.WorkoutTargetById ->
                workout.viewmodels.saveworkouts.SaveSessionToMyWorkoutsViewModel(target.value, androidContext(), get(), get())
            is workout.viewmodels.saveworkouts.WorkoutTarget.WorkoutTargetByKey ->
                workout.viewmodels.saveworkouts.SaveProgramsToMyWorkoutsViewModel(target.value, androidContext(), get(), get())
        }
    }
    // The rating of a finished workout (ratingScreen)
    viewModel { (workoutId: String) -> app.workout.coroutines2.ExerciseHistoricalViewModel(workoutId, get()) }
    // Gym machines (the exercise detail's machine integration)
    factory { MachinesRepository(androidContext(), get<api.WorkoutApi>()) }
    // One exercise of a workout being done or made (DetailExerciseEditableActivity)
    factory { app.workout.manager.WorkoutManager() }
    viewModel { (exercise: com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem, origin: com.zalnerix.common.entities.api.integration.WorkoutMobileOrigin) ->
        app.workout.coroutines2.DetailExerciseEditableViewModel(get(), exercise, origin, get(), get(), get())
    }
    // Its rest timer (TimerControl)
    viewModel { (restTime: ui.slider.Duration) -> app.workout.coroutines2.TimeControlViewModel(restTime, get()) }
    // The exercise bank (AddOrReplaceWorkoutExercisesActivity)
    viewModel { app.workout.coroutines2.ExerciseBankViewModel(get(), get()) }

    // The induction checklist (BraveVanActivity) and a logged activity's details
    // (CalendarDetailsActivity): the same definitions as di.modules.AppModules and
    // app.settings.modules.ViewModelModules, which are not loaded yet.
    factory { BraveVanRepository(androidContext(), get(), get()) }
    factory { CheckPropertyPermissionRepository(androidContext(), get(), get()) }
    viewModel { BraveVanListViewModel(get(), get(), get()) }
    // An induction task's appointment (InductionBookingDetailFragment)
    viewModel { app.bravevan.viewmodel.BookingDetailViewModel(get(), get()) }
    factory { CalendarRepository(androidContext(), get(), get()) }
    viewModel { RegisterActivityInCalendarViewModel(get(), get()) }
    // The profile's day calendar of training logs (CalendarContent)
    viewModel { app.calendar.viewmodel.CalendarViewModel(get(), get()) }
    // A session's exercises from the calendar (CalendarDetailsActivity); also in ViewModelModules
    factory { app.repository.TrainingRepository(androidContext(), get(), get(), get<api.service.WorkoutApi>()) }
    viewModel { app.calendar.viewmodel.CalendarExerciseDetailsViewModel(get(), get()) }
    // A program event opened from the calendar (CalendarDetailEventEditableActivity)
    viewModel { zenvodex.GetCalendarProgramEventEditableViewModel(get(), get()) }
    // Logging a new class or sport (RegisterLogsInCalendarActivity's list).
    factory { AddOrReplaceRepository(androidContext(), get(), get()) }
    viewModel { (elements: ElementsToAddOrReplace) -> AddOrReplaceExerciseViewModel(elements, get(), get()) }
    // A class chosen to add to a routine session or to replace one of its exercises (AddOrReplaceActivityDetailFragment)
    viewModel { app.workout.viewmodel.ActivityDetailViewModel(get(), get(), get()) }

    // A routine template from the self-assigned list (RoutineActivity) and the member's routine
    // (TrainingActivity): the same definitions as app.settings.modules.ViewModelModules, which is
    // not loaded yet (TrainingRepository above).
    factory { app.repository.RoutineRepository(androidContext(), get(), get(), get<api.routine.RoutineApi>()) }
    viewModel { app.training.viewmodel.TrainingViewModel(get(), get()) }
    viewModel { app.training.viewmodel.WorkoutViewModel(androidContext(), get(), get()) }
    viewModel { app.workout.viewmodel.SessionsViewModel(get(), get(), get()) }
    viewModel { params -> viewmodels.WorkoutViewModel(params.get(), androidContext(), get(), get()) }
    // An exercise's series from a routine session (WorkoutDetailsFragment)
    factory { app.repository.SeriesRepository(androidContext(), get(), get(), get()) }
    viewModel { app.workout.viewmodel.WorkoutDetailsViewModel(get()) }
    factory { app.repository.HistoricalSessionsRepository(androidContext(), get(), get()) }
    viewModel { app.workout.viewmodel.HistoricalSessionsViewModel(get(), get()) }
}
