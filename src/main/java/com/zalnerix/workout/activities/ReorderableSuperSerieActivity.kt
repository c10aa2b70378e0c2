/*
 * Lets the user drag the exercises of a super series into a new order and save it. The exercises
 * are copied into a WorkoutReorderAdapter whose first row is a header. An ItemTouchHelper swaps
 * items in the adapter's visibleItems, and after each move the bottom bar is redrawn with confirm
 * enabled only when that list differs from the view model's originalOrder. Confirming passes the
 * list to saveOrderSuperserie, which reports success or failure through a callback.
 */
package com.zalnerix.workout.activities

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ReorderableBinding
import app.ui.DualButton
import app.workout.coroutines2.SeriesActionCoroutine
import com.Zaltalin.TgApp.R
import java.util.Collections
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import workout.reorder.WorkoutReorderAdapter
import ui.base.ScaledComponentActivity

class ReorderableSuperSerieActivity : ScaledComponentActivity() {

    // Dato de entrada del ViewModel: la superserie a ordenar
    internal val viewModel: SeriesActionCoroutine by viewModel {
        parametersOf(intent.extras?.getParcelable<Parcelable>("SUPER_SERIE_ORDERED"))
    }

    private lateinit var binding: ReorderableBinding
    /**
     * Assigned in onCreate, so reading it earlier through getAdapter or the touch callback throws,
     * as with any lateinit property.
     */
    internal lateinit var adapter: WorkoutReorderAdapter

    fun getAdapter(): WorkoutReorderAdapter {
        return adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ReorderableBinding.inflateBinding(layoutInflater)
        setContentView(binding.root)
        // The bar can be drawn before the adapter exists because adapter is read only inside the
        // confirm click. Confirm starts disabled since nothing has moved yet.
        updateBottomBar(false)
        (binding.recyclerSuperserieItems as RecyclerView).setHasFixedSize(true)
        val title =
            getString(R.string.txt_info_reorder_superserie)
        // Receives a new list made by toList() from the super series exercises, plus display
        // settings from the view model's config manager and finish as its close action.
        adapter = WorkoutReorderAdapter(
            title = title,
            dataList = viewModel.superSerie.exercises.toList(),
            regionalConfig = viewModel.configManager.currentSettings(),
            defaultSpan = viewModel.configManager.styleProvider.defaultSpan(),
            finish = ::finish
        )
        (binding.recyclerSuperserieItems as RecyclerView).adapter = adapter
        binding.progressBarLoading.visibility = View.GONE

        val callback = object : ItemTouchHelper.Callback() {
            override fun getMovementFlags(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ): Int {
                // The header row cannot move. Every other row may be dragged up or down, and no
                // row can be swiped.
                return when (viewHolder) {
                    is WorkoutReorderAdapter.HeaderViewHolder -> 0
                    else -> {
                        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
                        val swipeFlags = 0
                        makeMovementFlags(dragFlags, swipeFlags)
                    }
                }
            }

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                val fromPosition: Int = viewHolder.adapterPosition
                val toPosition: Int = target.adapterPosition
                // Adapter position p maps to visibleItems index p - 1 because of the header, so
                // only positions 1 to size are swapped. For example, dragging from 2 to 3 swaps
                // indices 1 and 2.
                if (fromPosition in 1..adapter.visibleItems.size &&
                    toPosition in 1..adapter.visibleItems.size
                ) {
                    Collections.swap(adapter.visibleItems, fromPosition - 1, toPosition - 1)
                    adapter.notifyItemMoved(fromPosition, toPosition)
                }
                // Comparing with originalOrder means moving items back to where they started
                // disables confirm again.
                updateBottomBar(viewModel.originalOrder != adapter.visibleItems)
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // Sin acción: no se permite deslizar elementos.
            }
        }
        ItemTouchHelper(callback).attachToRecyclerView(binding.recyclerSuperserieItems as RecyclerView)
    }

    /**
     * Replaces the whole Compose content of the bar on each call, so confirm reflects the latest
     * value passed in.
     */
    private fun updateBottomBar(confirm: Boolean) {
        (binding.bottomBarButtons as ComposeView).setContent {
            with(viewModel) {
                DualButton(
                    primaryColor = configManager.styleProvider.primaryColor(),
                    secondaryColor = configManager.styleProvider.secondaryColor(),
                    leftText = stringResource(id = R.string.btn_txt_cancel),
                    rightText = stringResource(id = R.string.btn_txt_confirm),
                    rightEnabled = confirm,
                    onClickLeft = ::finish,
                    onClickRight = {
                        saveOrderSuperserie(
                            orderSeries = adapter.visibleItems.toTypedArray()
                        ) { saveOrder ->
                            if (saveOrder) {
                                // On a successful save the save action runs; otherwise a
                                // no-internet dialog is shown whose positive button has an empty
                                // handler.
                                ReorderableSuperSerieSaveAction(this@ReorderableSuperSerieActivity)()
                            } else {
                                showMessage(
                                    context = this@ReorderableSuperSerieActivity,
                                    description = getString(R.string.txt_error_no_internet),
                                    icon = ContextCompat.getDrawable(applicationContext,
                                        R.drawable.ic_error_24dp)!!,
                                    btnPositiveBackground =
                                    ContextCompat.getColor(applicationContext, R.color.primaryColor),
                                    btnPositiveText = getString(R.string.txt_accept),
                                    onBtnPositive = {})
                            }
                        }
                    }
                )
            }
        }
    }

    companion object {
        const val REQUEST_CODE = 0
    }

}
