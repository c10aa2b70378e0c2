package app.diary.legacy

/** What the diary's training card offers: the member's routine, picking one, or nothing. */
enum class TrainingAction {
    ROUTINE,
    SELF_TRAINING,
    NOTHING
}
