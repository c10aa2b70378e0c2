/*
 * Draws the bottom tab bar from the tabs list in the home UI state, with one item per tab, and
 * keeps the selected item in step with the activity's navigation controller. Clicks go back to the
 * activity's navigateTo, so the bar holds no navigation state of its own. Dot badges on the center
 * and chat tabs follow two flags in the UI state, and the activity's custom color tints the
 * selected item.
 */
package com.zalnerix.home

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.material.BadgedBox
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.compose.currentBackStackEntryAsState
import com.Zaltalin.TgApp.R
import app.home.HomeViewModel

@Composable
fun BottomNavBar(activity: HomeActivity, uiState: State<HomeViewModel.HomeUiState>, badgeColor: Color) {
    BottomNavigation(
        modifier = Modifier
            .background(Color.White, RectangleShape)
    ) {
        // Observing the back stack as state makes the bar recompose after each navigation, so the
        // highlighted tab follows the current destination.
        val navBackStackEntry by activity.navController.currentBackStackEntryAsState()
        val currentDestination = navBackStackEntry?.destination
        uiState.value.tabs.forEach { screen ->
            val contentColor = activity.colorCustom.value
            // A tab counts as selected when the current destination or any parent graph in its
            // hierarchy has the tab's route pattern, so screens nested under a tab still highlight
            // it; with no destination yet, the null checks leave every tab unselected.
            BottomNavigationItem(
                selected = currentDestination?.hierarchy?.any { it.route == screen.route.routePattern } == true,
                onClick = {
                    activity.navigateTo(activity, screen.route)
                },
                icon = {
                    BadgedBox(
                        badge = {
                            if (uiState.value.centerBadge && screen.route.routePattern == "tabCenter") {
                                // The badge is an 8 dp filled circle; the two route checks cannot
                                // both match, and every other tab gets an empty badge slot.
                                Canvas(modifier = Modifier.size(8.dp)) {
                                    drawCircle(color = badgeColor)
                                }
                            } else if (uiState.value.chatBadge && screen.route.routePattern == "tabChat") {
                                Canvas(modifier = Modifier.size(8.dp)) {
                                    drawCircle(color = badgeColor)
                                }
                            }
                        }
                    ) {
                        Icon(
                            painter = painterResource(id = screen.icon),
                            contentDescription = null
                        )
                    }
                },
                modifier = Modifier
                    .background(Color.White, RectangleShape),
                label = {
                    Text(
                        text = when (screen.route.routePattern) {
                            "tabMarketplace" -> stringResource(id = R.string.txt_marketplace_label)
                            else -> screen.title ?: ""
                        },
                        fontSize = 11.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                },
                selectedContentColor = contentColor,
                unselectedContentColor = colorResource(id = R.color.dark_gray_tint_icon)
            )
        }
    }
}
