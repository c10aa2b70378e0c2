/*
 * Handles fitness session reads by storing FitnessHelper.countSessions of the sessions as
 * stepsBurned in the view model's fitness data, using zero when the result is null. Errors are
 * only printed.
 */
package app.profile.progress

import livedata.FitnessHelper
import livedata.SessionsListener
import ya.c_2

class SessionsCountCallback (private val viewModel: ProfileProgressViewModel): SessionsListener {

    override fun onError(e: Exception?) {

        e?.printStackTrace()

    }

    override fun onSessionsRead(totalSteps: c_2?) {

        val stepsBurned = totalSteps?.let { FitnessHelper.countSessions(it.sessions) }?: 0
        viewModel.googleAppFitData = viewModel.googleAppFitData.copy(
            stepsBurned = stepsBurned,
        )

    }
}
