/*
 * Building blocks for the self-assigned list: a top bar, a header whose tabs, search text and
 * favourites switch are all held by the caller and changed only through callbacks, and cards for
 * workouts, programs and routines. Every card goes through SelfAssignedCard, which colours it from
 * a colour code via cardColor and shows a star only when both the favourite flag and showFavorite
 * are true. The group composables never pass showFavorite, so their cards show no star. The "my"
 * sections forward every tap with the own-item flag set to true.
 */
package app.workout.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Switch
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.workout.FitnessObjective
import com.zalnerix.common.entities.uimodel.workout.SelfAssignedListData
import com.zalnerix.common.entities.uimodel.workout.SelfAssignedProgram
import com.zalnerix.common.entities.uimodel.workout.SelfAssignedRoutine
import com.zalnerix.common.entities.uimodel.workout.SelfAssignedWorkout
import theme.sectionTitleTextStyle

// The parts of the self-assigned list (SelfAssignedScreen.kt): top bar, header with tabs, search,
// filter and favourites, and the cards of workouts, programs and routines.

/** The colour the center's code names, or the corporate colour when it can't be read. */
@Composable
private fun cardColor(colorCode: String): Color =
    runCatching { Color(android.graphics.Color.parseColor(colorCode)) }
        .getOrElse { colorResource(R.color.corporate_color) }

/**
 * Shared with the exercise history's empty-list text, so changing this style changes both screens.
 */
@Composable
fun emptyStateTextStyle(): TextStyle =
    TextStyle(fontSize = 14.sp, color = colorResource(R.color.gray_tint_icon))

@Composable
fun SelfAssignedTopBar(canMemberAssignWorkout: Boolean, onBack: () -> Unit) {
    // The title switches between the look-for-workout text and the my-workouts text, depending on
    // whether the member may assign workouts.
    Row(
        modifier = Modifier.fillMaxWidth().padding(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = onBack) {
            Icon(painter = painterResource(R.drawable.ic_arrow_left_back), contentDescription = null)
        }
        Text(
            text = stringResource(if (canMemberAssignWorkout) R.string.txt_look_for_workout else R.string.txt_my_workouts),
            style = sectionTitleTextStyle(),
        )
    }
}

/**
 * Tabs (the center's trainings, the member's own ones) when the member may assign workouts, the
 * search field, the filter button and the favourites-only switch.
 */
@Composable
fun SelfAssignedHeader(
    canMemberAssignWorkout: Boolean,
    selectedIndex: Int,
    primaryColor: Color,
    onTabSelected: (Int) -> Unit,
    searchText: String,
    onSearchChanged: (String) -> Unit,
    openFilterBy: () -> Unit,
    filterByFavorites: Boolean,
    onFavoriteToggled: (Boolean) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        if (canMemberAssignWorkout) {
            // Tabs appear only when the member may assign workouts. Index 0 is the center's
            // workouts and index 1 the member's own, so selectedIndex should stay at 0 or 1 while
            // the tabs show.
            TabRow(selectedTabIndex = selectedIndex, backgroundColor = colorResource(R.color.white), contentColor = primaryColor) {
                listOf(R.string.txt_workouts, R.string.txt_my_workouts).forEachIndexed { index, title ->
                    Tab(
                        selected = index == selectedIndex,
                        onClick = { onTabSelected(index) },
                        text = { Text(stringResource(title)) },
                    )
                }
            }
        }
        // The field shows searchText as given, so typed text only appears once the caller passes
        // the new value back.
        OutlinedTextField(
            value = searchText,
            onValueChange = onSearchChanged,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            label = { Text(stringResource(R.string.txt_search)) },
            singleLine = true,
        )
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The filter button only calls openFilterBy; the filter itself is kept outside this
            // composable.
            TextButton(onClick = openFilterBy) {
                Icon(painter = painterResource(R.drawable.ic_filter), contentDescription = null, tint = primaryColor)
                Text(stringResource(R.string.btn_txt_filter), color = primaryColor)
            }
            // The switch is driven by filterByFavorites and reports each flip to
            // onFavoriteToggled; it does not change by itself.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.txt_only_favorites))
                Switch(checked = filterByFavorites, onCheckedChange = onFavoriteToggled)
            }
        }
    }
}

/** One card: the name on the center's colour, a star when it is a favourite and that shows. */
@Composable
private fun SelfAssignedCard(name: String, subtitle: String?, colorCode: String, showStar: Boolean, onClick: () -> Unit) {
    // The first padding lies outside the coloured area as a margin, and the second lies inside it.
    // Because clickable sits between them, only the coloured area reacts to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 6.dp)
            .background(cardColor(colorCode))
            .clickable(onClick = onClick)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Column {
            Text(text = name, color = colorResource(R.color.white), fontWeight = FontWeight.Bold)
            // The subtitle line is left out when it is null or empty.
            if (!subtitle.isNullOrEmpty()) Text(text = subtitle, color = colorResource(R.color.white), fontSize = 12.sp)
        }
        if (showStar) {
            Icon(painter = painterResource(R.drawable.ic_star), contentDescription = null, tint = colorResource(R.color.white), modifier = Modifier.size(20.dp))
        }
    }
}

/** onClickWorkout gets the template id, whether it is a favourite and whether it is the member's own. */
@Composable
fun SelfAssignedWorkoutItem(
    workout: SelfAssignedWorkout,
    colorCode: String,
    onClickWorkout: (String, Boolean, Boolean) -> Unit,
    showFavorite: Boolean = false,
    isMyWorkout: Boolean = false,
) {
    // The star needs both showFavorite and the workout's favourite flag. A tap passes the id, the
    // favourite flag and isMyWorkout, which is false by default.
    SelfAssignedCard(workout.name, null, colorCode, showFavorite && workout.isFavorite) {
        onClickWorkout(workout.id, workout.isFavorite, isMyWorkout)
    }
}

@Composable
fun SelfAssignedProgramItem(
    program: SelfAssignedProgram,
    colorCode: String,
    onClickProgram: (String, Boolean, Boolean) -> Unit,
    showFavorite: Boolean = false,
    isMyProgram: Boolean = false,
) {
    // The same rules as the workout card apply, with isMyProgram as the last argument.
    SelfAssignedCard(program.name, null, colorCode, showFavorite && program.isFavorite) {
        onClickProgram(program.id, program.isFavorite, isMyProgram)
    }
}

@Composable
fun SelfAssignedRoutineItem(
    routine: SelfAssignedRoutine,
    colorCode: String,
    onClickRoutine: (Int) -> Unit,
    showFavorite: Boolean = false,
) {
    // A routine passes only its integer id on tap.
    SelfAssignedCard(routine.name, null, colorCode, showFavorite && routine.isFavorite) { onClickRoutine(routine.id) }
}

@Composable
fun SelfAssignedWorkoutsGroup(colorCode: String, data: SelfAssignedListData, onClickWorkout: (String, Boolean, Boolean) -> Unit) {
    Column {
        SectionHeader(stringResource(R.string.txt_workouts))
        // showFavorite and isMyWorkout keep their false defaults here, so no star shows and
        // onClickWorkout always gets false as its third argument.
        data.workouts.forEach { SelfAssignedWorkoutItem(workout = it, colorCode = colorCode, onClickWorkout = onClickWorkout) }
    }
}

@Composable
fun SelfAssignedProgramsGroup(colorCode: String, data: SelfAssignedListData, onClickProgram: (String, Boolean, Boolean) -> Unit) {
    Column {
        SectionHeader(stringResource(R.string.txt_programs))
        // The same defaults as the workouts group apply: no stars, and false as the own-program
        // flag.
        data.programs.forEach { SelfAssignedProgramItem(program = it, colorCode = colorCode, onClickProgram = onClickProgram) }
    }
}

@Composable
fun FitnessObjectiveHeader(objective: FitnessObjective) {
    // The section header text is the objective's name.
    SectionHeader(objective.name)
}

@Composable
fun SelfAssignedRoutinesGroup(
    objective: FitnessObjective,
    routines: List<SelfAssignedRoutine>,
    colorCode: String,
    onClickRoutine: (Int) -> Unit,
) {
    Column {
        FitnessObjectiveHeader(objective)
        // Each routine card is listed under its objective, in the given order.
        routines.forEach { SelfAssignedRoutineItem(routine = it, colorCode = colorCode, onClickRoutine = onClickRoutine) }
    }
}

/** The member's own workouts in a card that opens and closes. */
@Composable
fun MyWorkoutsSection(
    data: SelfAssignedListData,
    colorCode: String,
    showFavorite: Boolean,
    onClickWorkout: (String, Boolean, Boolean) -> Unit,
    expanded: MutableState<Boolean>,
) {
    // ExpandableRoutineCard gets the open state as a plain value, and the caller's MutableState
    // changes only through onExpandedChange. Both item click and item action forward to
    // onClickWorkout with the own-workout flag set to true.
    ExpandableRoutineCard(
        title = stringResource(R.string.txt_my_workouts),
        items = data.myWorkouts,
        colorCode = colorCode,
        showFavorite = showFavorite,
        expanded = expanded.value,
        onItemClick = { id, isFavorite -> onClickWorkout(id, isFavorite, true) },
        onItemAction = { id, isFavorite -> onClickWorkout(id, isFavorite, true) },
        onExpandedChange = { expanded.value = it },
    )
}

/** The member's own programs in a card that opens and closes. */
@Composable
fun MyProgramsSection(
    data: SelfAssignedListData,
    colorCode: String,
    showFavorite: Boolean,
    onClickProgram: (String, Boolean, Boolean) -> Unit,
    expanded: MutableState<Boolean>,
) {
    // Works like MyWorkoutsSection, but with the member's programs and onClickProgram.
    ExpandableRoutineCard(
        title = stringResource(R.string.txt_my_programs),
        items = data.myPrograms,
        colorCode = colorCode,
        showFavorite = showFavorite,
        expanded = expanded.value,
        onItemClick = { id, isFavorite -> onClickProgram(id, isFavorite, true) },
        onItemAction = { id, isFavorite -> onClickProgram(id, isFavorite, true) },
        onExpandedChange = { expanded.value = it },
    )
}

/**
 * The rows of an opened card: workouts and programs (their id and favourite flag go to
 * onItemClick). Other items are not shown.
 */
@Composable
fun SelfAssignedExpandedList(
    items: List<Any>,
    colorCode: String,
    showFavorite: Boolean,
    onItemClick: (String, Boolean) -> Unit,
    onItemAction: (String, Boolean) -> Unit,
) {
    Column {
        // Items are checked by type, and anything other than a workout or a program is skipped
        // without a row. Each card shows its creation date as the subtitle.
        items.forEach { item ->
            when (item) {
                is SelfAssignedWorkout -> SelfAssignedCard(item.name, item.dateCreated, colorCode, showFavorite && item.isFavorite) {
                    // A tap sends the workout's id and favourite flag.
                    onItemClick(item.id, item.isFavorite)
                }
                is SelfAssignedProgram -> SelfAssignedCard(item.name, item.dateCreated, colorCode, showFavorite && item.isFavorite) {
                    // A tap sends the program's id and favourite flag through the same callback as
                    // workouts.
                    onItemClick(item.id, item.isFavorite)
                }
            }
        }
    }
}
