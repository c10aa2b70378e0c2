/*
 * Draws the top of the activity list: a search field with a filter button beside it, then a switch
 * that limits the list to favourite activities. Nothing is held here: the query, the filter flag
 * and the switch state all come in through the constructor, and each user action only calls back
 * to the caller. So the screen changes only when the caller builds a new instance with new values.
 * The class is a function of LazyItemScope, so an instance can serve as a lazy list item's
 * content.
 */
package booking.details

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.TextAndPhotoHelpers
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R
import components.SearchField

/**
 * searchQuery, hasFilters and showFavorites are read-only snapshots; onQueryChange, onFilterClick
 * and onFavoriteToggle report edits; tintColor colours only the switch's checked state.
 */
internal class ActivitySearchSection(
    private val searchQuery: String,
    private val onQueryChange: (String) -> Unit,
    private val onFilterClick: () -> Unit,
    private val hasFilters: Boolean,
    private val showFavorites: Boolean,
    private val onFavoriteToggle: (Boolean) -> Unit,
    private val tintColor: Color,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The white background sits on the Column, so it covers both rows, padding included.
        Column(
            modifier = Modifier.background(colorResource(R.color.white), RectangleShape)
        ) {
            // The two padding calls add up: 16dp at each side plus 24dp above.
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 24.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the field all the row width left after the 8dp spacer and the
                // filter button.
                SearchField(
                    Modifier.weight(1f),
                    "",
                    searchQuery,
                    stringResource(R.string.txt_search_activities),
                    onQueryChange,
                    shape = RoundedCornerShape(10.dp)
                )
                Spacer(Modifier.width(8.dp))
                // Order matters: the 8dp top padding comes first, so it lies outside the border
                // and the touch area, and clip comes before clickable so the ripple keeps the 10dp
                // rounded corners.
                Box(
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .border(1.dp, colorResource(R.color.gray_4), RoundedCornerShape(10.dp))
                        .clickable { onFilterClick() }
                ) {
                    // This inner Box stacks the dot on top of the icon so that the dot can be
                    // aligned to its top-end corner.
                    Box(Modifier) {
                        // 24dp icon plus 16dp padding on each side gives a 56dp square button.
                        Icon(
                            painter = painterResource(R.drawable.ic_filter),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(16.dp)
                                .size(24.dp),
                            tint = colorResource(R.color.gray_7)
                        )
                        // Red dot shown while filters are applied
                        if (hasFilters) {
                            // Aligned TopEnd in the 56dp box with 16dp top and 14dp end padding,
                            // the 8dp dot spans x 34–42 and y 16–24, overlapping the top-right
                            // corner of the icon (16–40).
                            Box(
                                Modifier
                                    .padding(top = 16.dp, end = 14.dp)
                                    .size(8.dp)
                                    .background(colorResource(R.color.status_red), CircleShape)
                                    .align(Alignment.TopEnd)
                            )
                        }
                    }
                }
            }
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The switch is controlled: it shows showFavorites and a tap only calls
                // onFavoriteToggle, so it moves only when the caller passes the new value back in.
                // Unchecked colours stay at the defaults.
                Switch(
                    checked = showFavorites,
                    onCheckedChange = onFavoriteToggle,
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = tintColor,
                        checkedTrackColor = tintColor
                    )
                )
                Text(
                    text = stringResource(R.string.txt_book_fav_activities),
                    style = TextAndPhotoHelpers.regular14()
                )
            }
        }
    }

}
