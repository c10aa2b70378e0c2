package app.diary

private object ConstrainBottomStartEnd : (o2.f) -> Unit {

    override fun invoke(constraints: o2.f) {
        val bottom = constraints.c
        val bottomStart = bottom.b
        val bottomEnd = bottom.d

        // Both side links and the bottom link use a zero margin.
        a7.b_2.z(constraints.d, bottomStart, 0f, 6)
        a7.b_2.z(constraints.f, bottomEnd, 0f, 6)
        a6.b_2.n(constraints.g, bottom.e, 0f, 6)
    }

}
