/*
 * Renders a profile section as lazy list item content: a padded title, an 8 dp gap, then a two-tab
 * row whose selection lives in a MutableState owned by the caller. The row reads the state's value
 * to highlight a tab and writes the tapped index back, so the caller sees tab changes and the row
 * recomposes with them.
 */
package app.ui2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.TabRow
import com.Zaltalin.TgApp.R
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

class ProfileTabsItem(
    private val title: String,
    private val color: Long,
    private val selectedTab: MutableState<Int>
) : Lambda<Unit>(3),
    Function3<LazyItemScope, Composer, Int, Unit> {

    @Composable
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        val titleModifier =
            Modifier.padding(
                top = dimensionResource(R.dimen.margin_vertical),
                bottom = dimensionResource(R.dimen.margin_general_low),
                start = dimensionResource(R.dimen.margin_left),
                end = dimensionResource(R.dimen.margin_right)
            )
        Text(text = title, modifier = titleModifier, style = TextAndPhotoHelpers.medium18())

        Spacer(modifier = Modifier.height(8.dp))

        val tabsModifier = Modifier.padding(horizontal = 16.dp)

        // Both entries carry true as their second value, and with two entries selectedTab is meant
        // to hold 0 or 1.
        val tabItems = listOf(
            stringResource(R.string.txt_tab_profile_progress) to true,
            stringResource(R.string.txt_tab_profile_activity) to true
        )

        TabRow(
            modifier = tabsModifier,
            tabItems = tabItems,
            selectedTabIndex = selectedTab.value,
            selectedTabBackgroundColor = color,
            onTabSelected = remember(selectedTab) {
                { selectedIndex: Int ->
                    selectedTab.value = selectedIndex
                }
            }
        )
    }

}
