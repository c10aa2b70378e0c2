package app.diary

object ConstrainTopStartEnd : (o2.f) -> Unit {

    override fun invoke(constraints: o2.f) {
        val top = constraints.c
        val topStart = top.c
        val topEnd = top.d

        // All three links use a zero margin.
        a6.b_2.n(constraints.e, topStart, 0f, 6)
        a7.b_2.z(constraints.d, top.b, 0f, 6)
        a7.b_2.z(constraints.f, topEnd, 0f, 6)
    }

}
