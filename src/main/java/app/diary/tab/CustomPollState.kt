/*
 * Immutable snapshot of every poll entry; empty until a poll is loaded.
 */
package app.diary.tab

internal data class CustomPollState(val customPoll: List<CustomPollItem> = emptyList())
