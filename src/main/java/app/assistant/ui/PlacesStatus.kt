/*
 * Renders one full-width row that sums up place availability for a listing: a counter text always
 * comes first, optionally followed by a colored info label or a status banner. Two inputs drive
 * every choice: isSelf picks which set of integer status codes is handled, and status picks the
 * string resource, its format argument and the label color. The output depends only on the
 * parameters, with no remembered state.
 */
package app.assistant.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource

import app.status.InfoLabel
import app.status.StatusBanner

import com.Zaltalin.TgApp.R

import androidx.compose.ui.platform.TextAndPhotoHelpers

import resources.ModifierFactory

/**
 * bookedPlace is read only when isSelf is true and status is 3. isAssistantView is read only when
 * isSelf is false and status is not 6.
 */
@Composable
fun PlacesStatusLabel(
    modifier: Modifier = Modifier,
    status: Int,
    availablePlaces: Int,
    assistantsCount: Int,
    bookedPlace: String? = null,
    isSelf: Boolean,
    isAssistantView: Boolean
) {

    // Children are laid out start-aligned and vertically centered. The counter Text is always
    // emitted, so the row is never empty, while the second child may be absent.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Places counter
        if (isSelf) {
            // Owner branch for the counter: status 1 and 6 get their own texts, and every other
            // status falls through to the available-places text.
            when (status) {

                // This case formats the booked-places string with assistantsCount, not
                // availablePlaces. For example, assistantsCount 3 and availablePlaces 5 give a
                // counter built from 3 and a remaining-places label below built from 5.
                1 -> {
                    Text(
                        style = TextAndPhotoHelpers.medium14(),
                        text = ModifierFactory.stringResource(
                            R.string.txt_booked_places,
                            assistantsCount
                        )
                    )

                }


                6 -> {
                    Text(
                        style = TextAndPhotoHelpers.medium14(),
                        text = ModifierFactory.stringResource(
                            R.string.txt_assistants_count_label,
                            assistantsCount
                        )
                    )

                }

                else -> {
                    Text(
                        style = TextAndPhotoHelpers.medium14(),
                        text = ModifierFactory.stringResource(
                            R.string.txt_available_places,
                            availablePlaces
                        )
                    )

                }
            }
        } else {
            // Non-owner branch: status 6 always shows the assistants count, and for any other
            // status isAssistantView chooses between the assistants count and available places.
            when (status) {

                6 -> {
                    Text(
                        style = TextAndPhotoHelpers.medium14(),
                        text = ModifierFactory.stringResource(
                            R.string.txt_assistants_count_label,
                            assistantsCount
                        )
                    )

                }
                else -> {
                    if (isAssistantView) {
                        Text(
                            style = TextAndPhotoHelpers.medium14(),
                            text = ModifierFactory.stringResource(
                                R.string.txt_assistants_count_label,
                                assistantsCount
                            )
                        )

                    } else {
                        Text(
                            style = TextAndPhotoHelpers.medium14(),
                            text = ModifierFactory.stringResource(
                                R.string.txt_available_places,
                                availablePlaces
                            )
                        )

                    }
                }
            }

        }

        // Status label
        if (isSelf) {

            // Only statuses 1, 3, 4, 7, 14 and 15 add a second child for the owner; any other
            // value, such as 6, leaves the counter alone in the row.
            when (status) {

                1 -> {

                    InfoLabel(
                        color = colorResource(id = R.color.color_info_status),
                        message = ModifierFactory.stringResource(
                            R.string.txt_remaining_places,
                            availablePlaces
                        )
                    )


                }

                3 -> {
                    // If bookedPlace is null, nothing is drawn for status 3, so the row shows just
                    // the counter.
                    bookedPlace?.let { booked ->
                        InfoLabel(
                            color = colorResource(id = R.color.status_green),
                            message = ModifierFactory.stringResource(R.string.txt_your_place_booked, booked)
                        )
                    }

                }

                4 -> {

                    InfoLabel(
                        color = colorResource(id = R.color.color_cancel_status),
                        message = ModifierFactory.stringResource(R.string.txt_canceled)
                    )

                }

                // All three statuses share the same lock icon, gray color and completed title.
                7, 14, 15 -> {
                    StatusBanner(


                        icon = painterResource(id = R.drawable.ic_lock_completed),
                        color = colorResource(id = R.color.gray_2),
                        title = ModifierFactory.stringResource(R.string.txt_places_completed),
                    )
                }

            }

        } else {
            // For non-owners only cancellation and completion are labeled; statuses 1 and 3, which
            // the owner branch labels, add nothing here.
            when (status) {

                4 -> {

                    InfoLabel(
                        color = colorResource(id = R.color.color_cancel_status),
                        message = ModifierFactory.stringResource(R.string.txt_canceled)
                    )

                }

                7, 14, 15 -> {
                    StatusBanner(


                        icon = painterResource(id = R.drawable.ic_lock_completed),
                        color = colorResource(id = R.color.gray_2),
                        title = ModifierFactory.stringResource(R.string.txt_places_completed),
                    )
                }
            }
        }


    }
}
