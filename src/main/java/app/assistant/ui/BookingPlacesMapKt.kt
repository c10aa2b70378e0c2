/*
 * Draws a booking seat map: a header with counts of free and occupied places and the name of the
 * user's own place, then a scrollable grid where each cell shows a user place, a staff label or an
 * empty cell. Cells are looked up in bookingPlacesMap.mapRoomPlaces by row, then by column, and
 * the grid size comes from mapRoom.numberRows and numberColumns. The only local state is
 * currentPlaceId. It is set when a place that is neither occupied nor yours is tapped, and when
 * profileType is 1 it makes that cell render as YOUR_PLACE. Taps go to the caller's callbacks
 * according to the place's stored state.
 */
package app.assistant.ui

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zalnerix.common.entities.api.booking.PlaceReservationState
import com.zalnerix.common.entities.uimodel.booking.maps.BookingPlaceMap
import com.zalnerix.common.entities.uimodel.booking.maps.MapPlace
import com.zalnerix.common.entities.uimodel.icebreaker.MemberPublicProfile
import ij.MachineCategory

@Composable
fun BookingPlacesMap(
    modifier: Modifier = Modifier,
    primaryColor: Long,
    secondaryColor: Long,
    onClickPlaces: (String) -> Unit,
    profileType: Int,
    bookingPlacesMap: BookingPlaceMap,
    canViewProfile: Boolean = true,
    onClickInYourProfileConfig: () -> Unit,
    onClickMemberPublicProfile: (MemberPublicProfile) -> Unit
) {

    // Starts as null, so no cell is forced at first. It is remembered without a key, so it keeps
    // the last tapped id across recompositions, even when a different bookingPlacesMap is passed
    // in.
    var currentPlaceId: String? by remember {
        mutableStateOf(null)
    }

    Column {
        // Datos para la cabecera
        val placeMapState = bookingPlacesMap

        // Joins every row's column map into one list and keeps only enabled user places, so staff
        // places, empty cells and disabled places never count. For example, 3 enabled free places,
        // 1 disabled free place and 2 occupied places give freePlaces 3 and occupiedPlaces 2.
        val userPlaces = placeMapState.mapRoomPlaces.values
            .flatMap { it.values }
            .filterIsInstance<MapPlace.UserMapPlace>()
            .filter { it.isEnabled }

        val freePlaces = userPlaces.count { it.state == PlaceReservationState.FREE_PLACE }
        val occupiedPlaces = userPlaces.count { it.state == PlaceReservationState.OCCUPIED_PLACE }
        // If several places are YOUR_PLACE, only the first in map iteration order is named. If
        // there are none, yourPlaceName is null.
        val yourPlace = userPlaces.firstOrNull { it.state == PlaceReservationState.YOUR_PLACE }
        val yourPlaceName = yourPlace?.name

        // The counts use the stored states, not currentPlaceId, so a free place forced to show as
        // yours is still counted as free.
        PlacesStatusLabel(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 24.dp),
            profileType = profileType,
            freePlaces = freePlaces,
            occupiedPlaces = occupiedPlaces,
            userPlaceName = yourPlaceName,
            placesToShow = true,
            hasIceBreaker = false
        )

        // The height is capped at 600dp and the box scrolls both ways, so a large grid scrolls
        // instead of growing without limit.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .heightIn(max = 600.dp)
                .verticalScroll(rememberScrollState())
                .horizontalScroll(rememberScrollState())
        ) {
            Column(modifier = Modifier.padding(16.dp)) {
                // The loops follow the declared dimensions, not the map keys. A missing row or
                // column lookup gives null and draws PlaceEmptyState, and entries outside the
                // range are never drawn.
                for (row in 0 until placeMapState.mapRoom.numberRows) {
                    Row {
                        for (column in 0 until placeMapState.mapRoom.numberColumns) {
                            val place = placeMapState.mapRoomPlaces[row]?.get(column)

                            when (place) {
                                is MapPlace.UserMapPlace -> {
                                    // 1. Determinar qué estado visual usar.
                                    val finalState = if (
                                        currentPlaceId != null &&
                                        currentPlaceId == place.id &&
                                        profileType == 1
                                    ) {
                                        // Caso 2: Forzar "Tu plaza"
                                        PlaceReservationState.YOUR_PLACE
                                    } else {
                                        // Caso 1: Estado por defecto
                                        place.state
                                    }

                                    // 2. Determinar qué callback de tapeo usar
                                    val finalOnClick = {
                                        when (place.state) {
                                            // An occupied place opens the member's profile only
                                            // when one is attached; otherwise the tap does
                                            // nothing. This branch does not check isPublicProfile.
                                            PlaceReservationState.OCCUPIED_PLACE -> {
                                                place.memberPublicProfile?.let { member ->
                                                    onClickMemberPublicProfile(member)
                                                }
                                            }

                                            // also returns the profile it received, so the elvis
                                            // fallback runs only when the profile is missing or
                                            // not public. In that case the profile configuration
                                            // callback is called instead.
                                            PlaceReservationState.YOUR_PLACE -> {
                                                place.memberPublicProfile
                                                    ?.takeIf { it.isPublicProfile }
                                                    ?.also {
                                                        onClickMemberPublicProfile(it)
                                                    }
                                                    ?: run {
                                                        onClickInYourProfileConfig()
                                                    }
                                            }

                                            else -> {
                                                // Plazas libres u otros estados.
                                                currentPlaceId = place.id
                                                // currentPlaceId is set before the caller is
                                                // notified. The recomposition that follows forces
                                                // this cell to YOUR_PLACE only when profileType is
                                                // 1.
                                                onClickPlaces(place.id)
                                            }
                                        }
                                    }
                                    // 3. Determinar si se muestra el botón de perfil.
                                    val showProfileBtn = when (place.state) {
                                        // The user's own place shows the button whenever viewing
                                        // profiles is allowed, whether or not the profile is
                                        // public.
                                        PlaceReservationState.YOUR_PLACE -> {
                                            canViewProfile
                                        }

                                        // An occupied place needs both permission and a public
                                        // profile. A null profile compares unequal to true, so the
                                        // button stays hidden.
                                        PlaceReservationState.OCCUPIED_PLACE -> {
                                            canViewProfile && place.memberPublicProfile?.isPublicProfile == true
                                        }

                                        else -> profileType == 1
                                    }

                                    // 4. Derivar la categoría de la máquina a partir del ID recibido en el UserMapPlace
                                    val categoriaMaquina = MachineCategory.values().find {
                                        // Searches all categories in order and takes the first
                                        // matching id. Any id that matches none falls back to
                                        // OTHER.
                                        it.categoryId == place.idCategoryMachine
                                    } ?: MachineCategory.OTHER

                                    // 5. Tu plaza cuando el tipo de perfil no es 1
                                    val isYourPlaceNoIceBreaker =
                                        place.state == PlaceReservationState.YOUR_PLACE && profileType != 1

                                    // Only the look uses finalState. Taps and the profile button
                                    // use place.state, so a cell forced to show as yours still
                                    // behaves like a free place when tapped.
                                    PlaceReservationItem(
                                        state = finalState,
                                        name = place.name,
                                        isYourPlaceNoIceBreaker = isYourPlaceNoIceBreaker,
                                        showProfileBtn = showProfileBtn,
                                        isPlaceEnabled = place.isEnabled,
                                        isMemberProfile = canViewProfile,
                                        machineIconRes = categoriaMaquina.iconRes,
                                        primaryColor = primaryColor,
                                        secondaryColor = secondaryColor,
                                        onClick = finalOnClick,
                                        memberPublicProfile = place.memberPublicProfile,
                                        profileType = profileType
                                    )
                                }

                                is MapPlace.StaffMapPlace -> {
                                    // Staff places have no tap handler or name here and only draw
                                    // a fixed label.
                                    StaffLabel()
                                }

                                else -> {
                                    // This covers null lookups and any MapPlace subtype not
                                    // matched above.
                                    PlaceEmptyState()
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
