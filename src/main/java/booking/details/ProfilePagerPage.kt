/*
 * Renders one pager page as the social network card of the assistant at that page's index. The
 * assistant list is read from the observed profiles state on every call, so the page follows state
 * changes. Clicks on the card's links go to the given callback.
 */
package booking.details

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import booking.viewmodel.OtherAssistantsUiState
import com.google.accompanist.pager.PagerScope
import com.google.accompanist.pager.PagerState

class ProfilePagerPage(
    private val pagerState: PagerState,
    private val onNameClick: (String) -> Unit,
    private val flags: Int,
    private val profilesState: State<OtherAssistantsUiState>
) : Function4<PagerScope, Int, Composer, Int, Unit> {
    override fun invoke(
        pager: PagerScope,
        page: Int,
        composer: Composer,
        changed: Int
    ) {
        // The page is skipped when its change flags match the skip pattern and the composer allows
        // skipping, so an unchanged page keeps its last output.
        if ((changed and 0x281) == 0x80 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val assistants = getState(profilesState).listAssistants
        // The profile shown comes from the page argument. The list
        // must hold that index or the lookup throws.
        val currentPage = page
        val assistantsName = assistants[currentPage].publicName
        val profileImage = assistants[currentPage].avatar
        val instagramUrl = assistants[currentPage].instagram
        val tiktokUrl = assistants[currentPage].tiktok
        // An assistant without an avatar gives a null photo. The flags are shifted into the change
        // mask that is passed down to the card.
        SocialNetworks(
            name = assistantsName,
            photo = profileImage?.url,
            instagram = instagramUrl,
            tiktok = tiktokUrl,
            onClickInUrl = onNameClick,
            composer = composer,
            changed = 0xE000 and (flags shl 9)
        )
    }
}
