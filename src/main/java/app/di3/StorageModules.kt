package app.di3

import androidx.fragment.app.t0_2

/**
 * Holds the fifteen definitions in StorageModuleInit, from StorageManager to MainDiaryViewModel.
 */
val storageModule = t0_2.T(StorageModuleInit)
