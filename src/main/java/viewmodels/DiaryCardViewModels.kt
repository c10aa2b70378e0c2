package viewmodels

/** The old diary feed's cards name their view models here; each is the legacy diary's own. */
typealias OverviewViewModel = app.diary.legacy.LegacyLastWeightViewModel
typealias TrainingViewModel = app.diary.legacy.WorkoutResumeViewModel
typealias SummaryViewModel = app.diary.legacy.YourDiaryViewModel
typealias InductionViewModel = app.diary.legacy.YourAssistantViewModel
typealias ChatViewModel = app.diary.legacy.LegacyAccessChatDiaryViewModel
