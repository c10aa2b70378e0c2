/*
 * Enumerates the three diary modes: self-training, routine, or nothing.
 */
package app.diary.legacy

enum class DiaryMode {
    SELF_TRAINING,
    ROUTINE,
    NOTHING
}
