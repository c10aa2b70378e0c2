/*
 * Passes each receiver with the stored semantics value to o2.x_2.a.
 */
package app.diary

import o2.v_2

import w1.x_2

private class ApplySemantics(private val semantics: v_2) : (x_2) -> Unit {

    override fun invoke(receiver: x_2) {
        o2.x_2.a(receiver, semantics)
    }

}
