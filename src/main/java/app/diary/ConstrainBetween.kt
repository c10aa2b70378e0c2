package app.diary

import o2.q_2
import o2.t_2

private class ConstrainBetween(
    private val topRef: o2.g_2,
    private val bottomRef: o2.g_2,
) : (o2.f) -> Unit {

    override fun invoke(constraints: o2.f) {
        // Top links to topRef and bottom to bottomRef, while start and end use anchors from
        // constraints.c.
        val top = topRef.e
        val bottom = bottomRef.c
        a6.b_2.n(constraints.e, top, 0f, 6)
        a7.b_2.z(constraints.d, constraints.c.b, 0f, 6)
        a7.b_2.z(constraints.f, constraints.c.d, 0f, 6)
        a6.b_2.n(constraints.g, bottom, 0f, 6)
        constraints.a(t_2(q_2.w))
    }

}
