/*
 * Binds each string of elementList to a radio-button row tinted with color. Each row gets a
 * SingleSelectOrRemoveClickListener that carries the row's radio button, the selection listener
 * and the row position. Each holder is created with the adapter's item count, which
 * onBindViewHolder uses to treat the last row differently.
 */
package app.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.AbstractSelectorBinding

class SingleSelectorAdapter(
    private val elementList: ArrayList<String>,
    private val listener: SingleSelectorDialogFragment.OnItemSelectedListener?,
    private val color: Int
):RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = elementList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as RecyclerItemViewHolder).run {

            val content = elementList[position]

            binding.apply {

                radioButton.run {
                    text = content
                    separator.setOnClickListener(
                        SingleSelectOrRemoveClickListener(
                            this,
                            listener,
                            position
                        )
                    )
                }

                // selectorLayout is hidden only when position equals the holder's totalItems minus
                // one; with 4 items, position 3 hides it and positions 0 to 2 show it.
                selectorLayout.visibility = if(position == this@run.totalItems - 1) View.GONE else View.VISIBLE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)

        val binding = AbstractSelectorBinding.inflate(
            inflater,
            parent,
            false
        )

        binding.color = color

        return RecyclerItemViewHolder(binding,itemCount)
    }
}
