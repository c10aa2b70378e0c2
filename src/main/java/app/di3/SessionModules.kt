package app.di3

import androidx.fragment.app.t0_2

/**
 * Covers AdsPreferences, AdsRepository and AdsViewModel, as listed in SessionModuleInit.
 */
val adsModule = t0_2.T(SessionModuleInit)
