package app.diary.action

/** Takes the custom poll list's actions (its header's close, its footer's send and skip). */
fun interface DiaryActionListener {
    fun onAction(action: DiaryAction)
}
