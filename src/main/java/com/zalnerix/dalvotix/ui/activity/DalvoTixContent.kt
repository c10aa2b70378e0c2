/*
 * Sets up the DalvoTix navigation host with a controller remembered across recompositions and a
 * back action that finishes the hosting activity.
 */
package com.zalnerix.dalvotix.ui.activity

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController
import alrelia.nav.dalvoTixNavHost

@Composable
internal fun DalvoTixContent(activity: DalvoTixActivity) {
    val navController = rememberNavController()
    dalvoTixNavHost(navController = navController, onClickBack = FinishDalvoTixAction(activity))
}
