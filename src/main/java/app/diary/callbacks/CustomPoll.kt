package app.diary.callbacks

import app.diary.action.DiaryActionListener

/** The custom poll's list and its host. */
interface CustomPoll {
    /** The host of the custom poll's list: it sends, skips or closes the poll. */
    interface ActionListener : DiaryActionListener
}
