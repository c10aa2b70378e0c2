/*
 * Function object that finishes the given DalvoTix activity when invoked.
 */
package com.zalnerix.dalvotix.ui.activity

internal class FinishDalvoTixAction(private val activity: DalvoTixActivity) :
    () -> Unit {
    override fun invoke() = activity.finish()
}
