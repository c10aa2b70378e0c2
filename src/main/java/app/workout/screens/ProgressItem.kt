package app.workout.screens

import commonui.ProgressIndicator

class ProgressItem(val contentColor: Long, val flags: Int) :
    (y.f, n0.h_2, Int) -> Unit {

    override fun invoke(scope: y.f, composer: n0.h_2, changed: Int) {
        if ((changed and 0x51) == 16 && composer.v()) {
            composer.y()
        } else {
            n0.e0_2.a_5
            // (flags shr 3) and 0x70 moves bits 7–9 into bits 4–6. For example, 0x380 becomes
            // 0x70.
            ProgressIndicator.render(null, contentColor, composer, (flags shr 3) and 0x70, 1)
        }
    }
}
