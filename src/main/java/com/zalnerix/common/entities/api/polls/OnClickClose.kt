/*
 * A one-method callback, usable as a lambda, that gets the id of the poll being closed.
 */
package com.zalnerix.common.entities.api.polls

fun interface OnClickClose {
    fun onClick(idPoll: String)
}
