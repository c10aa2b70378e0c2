/*
 * Lists the staff of one professional category for starting a new chat, with a header row at
 * position 0 and one row per staff member after it. The header is built by checking each required
 * child view by hand. It shows the category name, and it shows a no-results message when the
 * search text is non-empty and the list is empty. Each staff row loads the photo with Glide, shows
 * the name and category, and reports a tap on its icon to the delegate with the staff member's
 * user and center ids. Staff row positions are shifted by one because the header comes first.
 */
package ui

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import bindings.HeaderProfessionalForNewChatBinding
import app.binding2.ProfessionalConversationBinding
import app.callbacks.CombinedCallback
import com.Zaltalin.TgApp.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zalnerix.common.component.SearchComponent
import com.zalnerix.common.entities.uimodel.chat.ProfessionalCategory
import com.zalnerix.common.entities.uimodel.chat.ProfessionalForNewChat
import com.zalnerix.common.ui.ToolbarComponent
import app.holders.DelegateViewHolder
import app.holders.ProfessionalsHeaderViewHolder

class ProfessionalsForNewChatAdapter(
    private val category: ProfessionalCategory?,
    private val delegate: CombinedCallback,
    private val tintColor: Int
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Staff of the category, or empty when the category or its staff is null; the header has no
     * entry here.
     */
    val items: ArrayList<ProfessionalForNewChat> = arrayListOf()

    init {
        items.clear()
        items.addAll(category?.staff ?: listOf())
    }

    /**
     * The extra row is the header, so an empty list still shows the header with its no-results
     * text.
     */
    override fun getItemCount(): Int = items.size + 1

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            PROFESSIONALS_HEADER_VIEW_TYPE
        } else {
            PROFESSIONAL_ITEM_VIEW_TYPE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ProfessionalsHeaderViewHolder) {

            val name = category?.name.orEmpty()
            // Example: search text "  ab " trims to "ab", so with no staff items the message
            // shows; blank search text hides it even when the list is empty.
            val isEmpty = items.isEmpty()
            holder.binding.apply {
                tvProfessionalCategoryForNewChatTitle.text = name
                // The "no results" text only shows while filtering and nothing matches
                tvProfessionalFilterWithoutResults.visibility =
                    if (searchComponent.getText().trim().isNotEmpty() && isEmpty) View.VISIBLE else View.GONE
            }
        } else {
            val viewHolder = holder as DelegateViewHolder
            // Row 1 maps to items[0] because row 0 is the header.
            val chat = items[position - 1]
            val urlPhoto = chat.urlPhoto
            viewHolder.binding.apply {
                Glide.with(avatarImage)
                    .load(urlPhoto)
                    .thumbnail(Glide.with(avatarImage).load(null as String?))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(avatarImage)
                nameText.text = chat.name
                // Every row shows the adapter's single category name, not a value per person.
                categoryText.text = category?.name.orEmpty()
                // Passes the staff member's user id and center id to the delegate's onSizeChanged.
                iconImage.setOnClickListener { viewHolder.delegate.onSizeChanged(chat.idUser, chat.idCenter) }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: android.view.ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        return when (viewType) {
            PROFESSIONALS_HEADER_VIEW_TYPE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.header_professional_for_new_chat, parent, false)
                // missingId always holds the id about to be looked up, so the exception names the
                // first absent child.
                var missingId = R.id.search_component
                val searchComponent =
                    ViewBindings.findChildViewById<SearchComponent>(view, R.id.search_component)
                if (searchComponent != null) {
                    // For example, if the search component exists but the separator does not, the
                    // error names R.id.separator.
                    missingId = R.id.separator
                    val separator = ViewBindings.findChildViewById<View>(view, R.id.separator)
                    if (separator != null) {
                        missingId = R.id.toolbar_component
                        val toolbarComponent =
                            ViewBindings.findChildViewById<ToolbarComponent>(view, R.id.toolbar_component)
                        if (toolbarComponent != null) {
                            missingId = R.id.tv_professional_category_for_new_chat_title
                            val title = ViewBindings.findChildViewById<TextView>(
                                view,
                                R.id.tv_professional_category_for_new_chat_title
                            )
                            if (title != null) {
                                missingId = R.id.tv_professional_filter_without_results
                                val withoutResults = ViewBindings.findChildViewById<TextView>(
                                    view,
                                    R.id.tv_professional_filter_without_results
                                )
                                if (withoutResults != null) {
                                    // The root is cast to ConstraintLayout, so the header layout's
                                    // root must be one.
                                    val binding = HeaderProfessionalForNewChatBinding(
                                        view as ConstraintLayout,
                                        searchComponent,
                                        separator,
                                        toolbarComponent,
                                        title,
                                        withoutResults
                                    )
                                    // The holder receives the item count at creation time, not a
                                    // live value.
                                    return ProfessionalsHeaderViewHolder(binding, delegate, items.size)
                                }
                            }
                        }
                    }
                }
                // Any missing child stops creation, since the binding needs all five views.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            else -> {
                val mItemMessageBinding = DataBindingUtil.inflate<ProfessionalConversationBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_choose_professionals_for_new_chat,
                    parent,
                    false
                ).apply {
                    // Staff rows get the tint colour both as a binding variable and as the icon
                    // tint.
                    setColor(tintColor)
                    iconImage.imageTintList = ColorStateList.valueOf(tintColor)
                }
                DelegateViewHolder(mItemMessageBinding, delegate)
            }
        }
    }

    companion object {
        private const val PROFESSIONALS_HEADER_VIEW_TYPE = 1
        const val PROFESSIONAL_ITEM_VIEW_TYPE = 2
    }
}
