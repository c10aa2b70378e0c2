package diet.ui

/** The mark button of an intake row (its camera icon): the row at [position] was tapped. */
fun interface ErrorResult {
    fun onClickOpenCamera(position: Int)
}
