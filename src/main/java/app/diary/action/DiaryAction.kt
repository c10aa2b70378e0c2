package app.diary.action

/** What the member does in the custom poll's list: send it, skip it or close it. */
enum class DiaryAction { SEND_POLL, SKIP_POLLS, CLOSE }
