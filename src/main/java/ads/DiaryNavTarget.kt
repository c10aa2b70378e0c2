package ads

/**
 * Where an ad of the old diary feed leads (its action id is value); the last four are results
 * shown once the feed is rebuilt.
 */
enum class DiaryNavTarget(val value: Int) {
    SHOP(0), GENERIC_SCREEN(1), REWARDS(2), GENERIC_BOOKING(3), GENERIC_PROFILE(4), BOOKING(5),
    SUPERSERIES(6), ZOOM(7), INDUCTION(8), TIMETABLE(9), QUESTIONNAIRES(10), NOTIFICATIONS(11),
    PROFILE(12), CHAT(13), RESULT_SUCCESS(14), RESULT_ERROR(15), RESULT_IN_ROOM(16), ZOOM_RESULT(17)
}
