/*
 * Builds the referrals screen inside a lazy list: a title bar whose back action calls
 * onHeaderClick, then a placeholder or one row per referral, then a closing spacer. Invoking it
 * only registers items on the given LazyListScope, and each row's body reads the referrals list
 * captured at construction.
 */
package rewards

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.ToolbarConfig
import androidx.compose.ui.graphics.Color
import app.ui.guestPassEntry
import app.ui.guestPassHeader
import app.ui.TopBar
import rewards.ListItemComposables.descriptionItem
import rewards.ListItemComposables.spacerItem
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.rewards.ReferralData

class ReferralsLazyContent(
    private val color: Long,
    private val referrals: List<ReferralData>,
    private val onHeaderClick: () -> Unit,
    private val onReferralClick: (ReferralData) -> Unit,
) : (LazyListScope) -> Unit {

    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item {
            TopBar(
                toolbarConfig = ToolbarConfig(
                    titleText = stringResource(R.string.txt_referrals_title),
                    isBack = true,
                    onClickBack =onHeaderClick,
                    colorComponent = colorResource(id = R.color.white)
                ),
                modifier = Modifier.padding(bottom = 24.dp)
            )
        }
        // With no referrals the description item takes the place of the rows; the title bar and
        // spacer are added in both cases.
        if (referrals.isEmpty()) {
            lazyColumn.item {
                descriptionItem()
            }
        } else {
            // Arguments are count, key and contentType: a null key leaves Compose's position-based
            // keys, and the mapper, fed NullContentTypeLambda, gives every row a null content
            // type.
            lazyColumn.items(
                referrals.size,
                null,
                ReferralKeyMapper(referrals, NullContentTypeLambda.instance),
            ) { index ->
                val element = referrals[index]
                // Referrals with a QR code get a tappable entry tinted by color; the rest show a
                // header with no click action, styled by their type's text, icon and colour
                // resources.
                if (element.qrCode != null) {
                    guestPassEntry(
                        title = element.nameReferral,
                        color = Color(color),
                        onClick = { onReferralClick(element) }
                    )
                } else {
                    guestPassHeader(
                        title = element.nameReferral,
                        subtitle = stringResource(element.typeReferrals.resourceText),
                        icon = painterResource(id = element.typeReferrals.resourceIcon),
                        color = colorResource(id = element.typeReferrals.colorResource)
                    )
                }
            }
        }
        lazyColumn.item {
            spacerItem()
        }
    }
}
