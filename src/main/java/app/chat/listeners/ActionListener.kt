package app.chat.listeners

/** A week selector's listener: the day picked, as yyyy-MM-dd. */
fun interface ActionListener {
    fun onDaySelected(day: String)
}
