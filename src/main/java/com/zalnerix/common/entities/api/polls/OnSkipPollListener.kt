/*
 * A one-method callback, usable as a lambda, that gets the id of the poll whose skip was clicked.
 */
package com.zalnerix.common.entities.api.polls

fun interface OnSkipPollListener {
    fun onClickSkipPoll(idPoll: String)
}
