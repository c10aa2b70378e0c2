package com.zalnerix.training.obsalin.fragment

import app.workout.callbacks.ProgressTracker

/** What RoutineSessionAdapter tells the sessions screen: a session picked (onProgress), back (onReset). */
typealias RoutineSessionCallbacks = ProgressTracker
