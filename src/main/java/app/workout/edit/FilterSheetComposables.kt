/*
 * Shows a filter sheet in a full-width dialog that edits a working copy of the caller's selected
 * filters. FilterSheet keeps that copy in remembered state. It builds the confirm, clear and
 * per-item handlers around that copy and hands everything to FilterScaffold. FilterScaffold places
 * the sheet content in a Scaffold's bottom bar and body.
 */
package app.workout.edit

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun FilterSheet(
    visible: Boolean,
    buttonColor: Long,
    containerColor: Long,
    onBackPressed: () -> Unit,
    selectedFilters: List<Int>,
    onConfirmFilters: (List<Int>) -> Unit,
    onClickCleenFilters: () -> Unit
) {
    // Local copy of the passed-in filters, held in state while the sheet is open
    val checkedFilters = remember { mutableStateOf(SnapshotStateList<Int>().apply { addAll(selectedFilters) }) }
    // Because this return comes after remember, the working copy stays alive while the sheet is
    // hidden. Since remember has no key, a new selectedFilters reaches the copy only through the
    // dismiss reset.
    if (!visible) return

    // Dismissing resets the working selection to the passed-in filters before notifying the
    // caller, so unconfirmed picks are discarded.
    val buttonClearAction = remember(checkedFilters, onBackPressed, selectedFilters) {
        {
            checkedFilters.value
                .apply { clear(); addAll(selectedFilters) }
            onBackPressed()
        }
    }

    // Back press and outside taps both run the reset action, and usePlatformDefaultWidth = false
    // turns off the platform's default dialog width.
    Dialog(
        onDismissRequest = buttonClearAction,
        properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = true, usePlatformDefaultWidth = false)
    ) {
        // Each handler is rebuilt only when the state holder or the callback it captures changes.
        val saveAction = remember(onConfirmFilters, checkedFilters) {
            SelectionSnapshotAction(checkedFilters, onConfirmFilters)
        }
        val clearAction = remember(checkedFilters, onClickCleenFilters) {
            FilterDismissHandler(checkedFilters, onClickCleenFilters)
        }
        val effortChanged = remember(checkedFilters) {
            IntListAdder(checkedFilters)
        }
        val hourChanged = remember(checkedFilters) {
            IntListRemover(checkedFilters)
        }

        // onDismiss gets onBackPressed directly, so this path skips the reset. tags is the
        // caller's original list, while selectedTags is the working copy.
        FilterScaffold(
            onDismiss = onBackPressed,
            buttonColor = buttonColor,
            containerColor = containerColor,
            tags = selectedFilters,
            selectedTags = checkedFilters.value,
            onConfirm = saveAction,
            onClear = clearAction,
            onEffortChange = effortChanged,
            onHoursChange = hourChanged
        )
    }
}

/**
 * The bottom bar and body are built by FilterSheetContent and WorkoutEditContentLambda from the
 * same selected tags.
 */
@Composable
fun FilterScaffold(
    onDismiss: () -> Unit,
    buttonColor: Long,
    containerColor: Long,
    tags: List<Int>,
    selectedTags: List<Int>,
    onConfirm: () -> Unit,
    onClear: () -> Unit,
    onEffortChange: (Int) -> Unit,
    onHoursChange: (Int) -> Unit

) {
    Scaffold(
        bottomBar = FilterSheetContent(
            buttonColor = buttonColor,
            tagColor = containerColor,
            tags = tags,
            selectedTags = selectedTags,
            onConfirm = onConfirm,
            onClear = onClear,
            flags = 0
        ),
        content = WorkoutEditContentLambda(
            onBackClick = onDismiss,
            items = selectedTags,
            color = buttonColor,
            onItemClick = onEffortChange,
            onItemAction = onHoursChange,
            changed = 0
        )
    )
}
