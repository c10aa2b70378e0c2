package series

/** What the server did to one serie of the exercise shown in the series editor. */
enum class SerieAction {
    SERIE_EDITED,
    SERIE_ADDED,
    SERIE_DELETED
}
