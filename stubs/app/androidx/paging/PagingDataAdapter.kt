// Stand-in for androidx.paging.PagingDataAdapter (paging-runtime, an Android AAR the registry
// doesn't serve): a RecyclerView adapter that shows the pages of a PagingData through
// paging-common's PagingDataPresenter. Only the members the app calls; every page event
// rebinds the whole list (no diffing).
package androidx.paging

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

abstract class PagingDataAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    @Suppress("unused") private val diffCallback: DiffUtil.ItemCallback<T>
) : RecyclerView.Adapter<VH>() {

    private val presenter = object : PagingDataPresenter<T>(Dispatchers.Main) {
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) {
            notifyDataSetChanged()
        }
    }

    val loadStateFlow: Flow<CombinedLoadStates> = presenter.loadStateFlow.filterNotNull()

    /** Shows the pages of pagingData; suspends until the next submitData. */
    suspend fun submitData(pagingData: PagingData<T>) = presenter.collectFrom(pagingData)

    /** The item at position (null while its page isn't loaded); asks for the next page near the end. */
    protected fun getItem(position: Int): T? = presenter[position]

    fun addLoadStateListener(listener: (CombinedLoadStates) -> Unit) = presenter.addLoadStateListener(listener)

    fun retry() = presenter.retry()

    fun refresh() = presenter.refresh()

    override fun getItemCount(): Int = presenter.size
}
