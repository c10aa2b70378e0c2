/*
 * Shows the workouts held by the view model as a drag-to-reorder list, with a header row that
 * stays fixed, and enables confirm only while the order differs from the starting one. onCreate
 * gives WorkoutReorderAdapter a copy of viewModel.workouts and attaches an ItemTouchHelper. Its
 * onMove swaps entries in adapter.visibleItems and then redraws the Compose bottom bar through
 * setSaveEnabled. Cancel just finishes, and confirm runs ReorderableWorkoutSaveAction built from
 * this activity.
 */
package com.zalnerix.workout.activities

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import ui.base.ScaledComponentActivity
import com.Zaltalin.TgApp.R
import app.ui.DualButton
import app.binding2.ReorderableBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import workout.reorder.WorkoutReorderAdapter
import routines.RoutineActionEffect
import java.util.Collections

class ReorderableWorkoutActivity : ScaledComponentActivity() {

    companion object {
        /**
         * Because this is 0, subtracting it in onMove changes nothing, so the only shift comes
         * from the header's -1.
         */
        private const val DEFAULT_INDEX = 0
    }

    private lateinit var binding: ReorderableBinding

    /**
     * Koin builds the view model with the "WORKOUT_SCREEN" extra, which is null when the intent
     * has no extras or no such key.
     */
    internal val viewModel: RoutineActionEffect by viewModel(
        parameters = {
            parametersOf(
                intent.extras?.getParcelable<Parcelable>("WORKOUT_SCREEN"),
            )
        }
    )
    /**
     * Assigned in onCreate before the touch callback is attached, and the callback reads it on
     * every move.
     */
    internal lateinit var adapter: WorkoutReorderAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ReorderableBinding.inflateBinding(layoutInflater)
        setContentView(binding.root)

        // Draws the bottom bar with confirm disabled, since nothing has moved yet; it needs
        // binding, so it must follow the inflate above.
        setSaveEnabled(false)

        // The adapter gets a new list rather than viewModel.workouts itself, which onMove later
        // compares against.
        val workouts = ArrayList(viewModel.workouts).toMutableList()
        val infoText = getString(R.string.txt_info_reorder_workout)
        val optionsOffset = viewModel.config.resources.visibleItemsCount()

        adapter = WorkoutReorderAdapter(infoText,
            workouts,
            viewModel.config.settings,
            optionsOffset,
            finish = {
                finish()
            })

        (binding.recyclerSuperserieItems as RecyclerView).adapter = adapter
        // The list is filled directly from the view model here, so the loading indicator is hidden
        // straight away.
        binding.progressBarLoading.visibility = View.GONE

        // Reorder feature
        val itemTouchHelperCallback: ItemTouchHelper.Callback =
            object : ItemTouchHelper.Callback() {
                // The header gets no flags and cannot be dragged; other rows move up or down only,
                // and with no swipe flags onSwiped is never reached.
                override fun getMovementFlags(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                ): Int =
                    if (viewHolder is WorkoutReorderAdapter.HeaderViewHolder) {
                        //Ignore header movement
                        0
                    } else {
                        makeMovementFlags(
                            ItemTouchHelper.UP or ItemTouchHelper.DOWN,
                            0
                        )
                    }

                override fun onMove(
                    recyclerView: RecyclerView,
                    source: RecyclerView.ViewHolder,
                    target: RecyclerView.ViewHolder,
                ): Boolean {
                    // Position 0 is the header, so only positions 1 to visibleItems.size map to
                    // list entries; a position of -1 or 0 skips the swap. For example, with 3
                    // items, dragging from position 3 to 2 swaps list indices 2 and 1.
                    val indexStart = source.adapterPosition
                    val indexEnd = target.adapterPosition

                    if (indexStart in 1..adapter.visibleItems.size
                        && indexEnd in 1..adapter.visibleItems.size
                    ) {
                        // Subtract 1 because the header takes the first position
                        Collections.swap(adapter.visibleItems,
                            indexStart - DEFAULT_INDEX - 1,
                            indexEnd - DEFAULT_INDEX - 1)
                        adapter.notifyItemMoved(indexStart, indexEnd)
                    }

                    // Compares by list content, so moving a row away and back to where it started
                    // disables confirm again.
                    setSaveEnabled((viewModel.workouts != adapter.visibleItems))

                    return true
                }

                override fun onSwiped(
                    viewHolder: RecyclerView.ViewHolder,
                    direction: Int,
                ) {
                    // No feature
                }
            }
        val itemTouchHelper = ItemTouchHelper(itemTouchHelperCallback)
        itemTouchHelper.attachToRecyclerView(binding.recyclerSuperserieItems as RecyclerView)
    }

    /**
     * Replaces the whole Compose content of the bottom bar on each call, only to change whether
     * confirm is enabled.
     */
    fun setSaveEnabled(enabled: Boolean) {
        (binding.bottomBarButtons as ComposeView).setContent {
            DualButton(
                leftText = stringResource(id = R.string.btn_txt_cancel),
                onClickLeft = { finish() },
                rightText = stringResource(id = R.string.btn_txt_confirm),
                rightEnabled = enabled,
                primaryColor = viewModel.config.resources.startColor(),
                secondaryColor = viewModel.config.resources.endColor(),
                onClickRight = ReorderableWorkoutSaveAction(this@ReorderableWorkoutActivity),
            )
        }
    }
}
