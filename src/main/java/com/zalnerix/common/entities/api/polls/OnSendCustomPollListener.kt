/*
 * A one-method callback, usable as a lambda, that hands over a custom poll's filled-in answers.
 */
package com.zalnerix.common.entities.api.polls

fun interface OnSendCustomPollListener {
    fun onSendCustomPoll(paramsAnswer: ParamsAnswerPoll)
}
