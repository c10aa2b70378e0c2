package di.healthtest

import androidx.fragment.app.t0_2
import fy.a_2

/**
 * Built from HealthTestModuleInit, which registers DietRepository and four view models.
 */
val healthTestModule: a_2 = t0_2.T(HealthTestModuleInit.Instance)
