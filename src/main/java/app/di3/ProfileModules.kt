package app.di3

import androidx.fragment.app.t0_2

/**
 * Holds PollsRepository and three view model definitions from ProfileModuleInit.
 */
val profileModule = t0_2.T(ProfileModuleInit)
