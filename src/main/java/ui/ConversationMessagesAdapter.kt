/*
 * Shows a conversation's messages in a RecyclerView and picks one of two bubble layouts for each
 * message by whether its author matches the current user's id. The initial Conversation supplies
 * the messages, which are sorted by their order field, plus the next page number and token used
 * for paging. Binding fills in either text or a file attachment row, the avatar and an optional
 * date header. When position 15 is bound, the adapter asks the page listener once to load the next
 * page. Date headers and avatars compare each message with its neighbours, so the list must stay
 * sorted for them to be right.
 */
package ui

import android.content.res.ColorStateList
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding2.InputMessageBinding
import app.binding2.OutputMessageBinding
import com.Zaltalin.TgApp.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zalnerix.chat.ui.fragments.ConversationFragment
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.uimodel.chat.Conversation
import com.zalnerix.common.entities.uimodel.chat.Message
import app.view.compat.ViewUtilsBase
import formatters.formatDateLabel
import app.holders.MessageClickListener
import app.holders.TimeZoneItemViewHolder
import app.holders.TimeZoneViewHolder
import links.PhoneNumberLinkify
import java.util.NoSuchElementException
import java.util.concurrent.atomic.AtomicInteger

class ConversationMessagesAdapter(
    initMessages: Conversation,
    pageListener: ConversationFragment,
    private val currentUser: Pair<String, String?>,
    private val timeZone: TimeZoneData,
    private val tintColor: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The constructor's ConversationFragment is stored as a PageLoadListener, so the fragment must
     * implement that interface; it is also handed to every view holder.
     */
    private val pageListener: PageLoadListener = pageListener
    /**
     * Page number to request next; while it is null no page request is made.
     */
    private var nextPage: Int? = null
    /**
     * Token sent with each page request; paging is skipped while it is null.
     */
    private var token: String? = null
    private val messages: ArrayList<Message> = arrayListOf()

    interface TokenListener {
        fun onTokenReceived(token: String)
        /** A message's attached file was tapped. */
        fun openMedia(mediaId: String)
    }

    /**
     * Adds page requests, made from onBindViewHolder together with the token, to the token and
     * media callbacks.
     */
    interface PageLoadListener : TokenListener {
        fun loadPage(page: Int, token: String)
    }

    /**
     * Last page passed to loadPage, starting at -1 so the first real page is always requested; it
     * blocks repeat requests when position 15 is bound again, for example after scrolling back.
     */
    private val lastRequestedPage = AtomicInteger(-1)

    init {
        nextPage = initMessages.nextPage
        token = initMessages.token
        // Messages are kept in ascending order value, which the neighbour checks for date headers
        // and avatars depend on.
        messages.addAll(initMessages.messages.sortedWith(MessageOrderComparator()))
    }

    override fun getItemCount(): Int = messages.size

    override fun getItemViewType(position: Int): Int {
        // Messages whose author matches currentUser.first use the input layout and all others use
        // the output layout.
        return if (messages[position].idAuthor == currentUser.first) INPUT_VIEW_TYPE else OUTPUT_VIEW_TYPE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TimeZoneViewHolder) {
            val message = messages[position]
            val showDateHeader = shouldShowDateHeader(position)
            // The avatar is shown only on the last message of a run from the same author
            val nextMessageFromOther = position + 1 >= messages.size ||
                    messages[position].idAuthor != messages[position + 1].idAuthor

            // The avatar always comes from the current user's second value, so every avatar shown
            // in these rows is the same image.
            val avatar = currentUser.second

                holder.binding.apply {
                    // Text messages clear the file icon and the click listener, because a recycled
                    // holder may still carry them from a message with media.
                    if(message.media.isEmpty()) {
                        visibilityFileButton.visibility = View.GONE
                        messageText.let {
                            it.text = message.message
                            // Phone numbers become links in the tint colour, and
                            // LinkMovementMethod makes those link spans respond to taps.
                            it.transformationMethod = PhoneNumberLinkify(holder.tintColor)
                            it.movementMethod = LinkMovementMethod.getInstance()
                            it.setCompoundDrawables(null, null, null, null)
                            visibilityFileButton.setOnClickListener(null)
                        }
                    } else {
                        // With media, the text shows the first attachment's file name beside a
                        // file icon, and the file button opens it through MessageClickListener.
                        messageText.setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(
                                messageText.context,
                                R.drawable.ic_search_file
                            ), null, null, null
                        )
                        messageText.text = try {
                            message.media.first().fileName
                        } catch (e: NoSuchElementException) {
                            ""
                        }
                        visibilityFileButton.let {
                            it.visibility = View.VISIBLE
                            it.setOnClickListener(MessageClickListener(holder, message))
                        }
                    }

                    // Example: for three messages in a row from one author, only the third shows
                    // the avatar; the first two set it INVISIBLE, which keeps its space reserved,
                    // unlike GONE.
                    if (avatar != null && nextMessageFromOther) {
                        avatarImage.visibility = View.VISIBLE
                        Glide.with(avatarImage)
                            .load(avatar)
                            .thumbnail(Glide.with(avatarImage).load(null as String?))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(avatarImage)
                    } else {
                        avatarImage.visibility = View.INVISIBLE
                    }

                    if (showDateHeader) {
                        dateText.let {
                            // The label is built from a string resource template and shown in the
                            // holder's IANA time zone.
                            it.text = message.date.formatDateLabel(
                                holder.itemView.context.getString(R.string.txt_date_with_text),
                                holder.timeZone.zoneIana
                            )
                            it.visibility = View.VISIBLE
                        }
                    } else {
                        // Clearing and hiding the header keeps a recycled row from showing an
                        // older date.
                        dateText.let {
                            it.text = ""
                            it.visibility = View.GONE
                        }
                    }
                }
        } else if(holder is TimeZoneItemViewHolder) {
            // Other users' messages go through the same text, media and date steps but never show
            // an avatar.
            val message = messages[position]
            val showDateHeader = shouldShowDateHeader(position)

            holder.binding.apply {
                if(message.media.isEmpty()) {
                    visibilityFileButton.visibility = View.GONE
                    messageText.let {
                        it.text = message.message
                        it.transformationMethod = PhoneNumberLinkify(holder.tintColor)
                        it.movementMethod = LinkMovementMethod.getInstance()
                        it.setCompoundDrawables(null, null, null, null)
                        visibilityFileButton.setOnClickListener(null)
                    }
                } else {
                    messageText.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(
                            messageText.context,
                            R.drawable.ic_search_file
                        ), null, null, null
                    )
                    messageText.text = try {
                        message.media.first().fileName
                    } catch (e: NoSuchElementException) {
                        ""
                    }
                    visibilityFileButton.let {
                        it.visibility = View.VISIBLE
                        it.setOnClickListener(MessageClickListener(holder, message))
                    }
                }

                if (showDateHeader) {
                    dateText.let {
                        it.text = message.date.formatDateLabel(
                            holder.itemView.context.getString(R.string.txt_date_with_text),
                            holder.timeZone.zoneIana
                        )
                        it.visibility = View.VISIBLE
                    }
                } else {
                    dateText.let {
                        it.text = ""
                        it.visibility = View.GONE
                    }
                }
            }
        }

        // Reaching position 15 requests the next page, once per page
        if (position == 15 && nextPage != null && token != null) {
            // Example: with nextPage 2, binding position 15 stores 2 and calls loadPage(2, token);
            // binding it again while nextPage is still 2 does nothing.
            val currentPage = nextPage!!
            if (currentPage != lastRequestedPage.get()) {
                lastRequestedPage.set(currentPage)
                pageListener.loadPage(currentPage, token!!)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        return when (viewType) {
            INPUT_VIEW_TYPE -> {
                // Both layouts get the tint colour as a binding variable and as the file icon tint
                // before being wrapped in their holder.
                val binding = DataBindingUtil.inflate<InputMessageBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_input_message,
                    parent,
                    false
                ).apply {
                    color = tintColor
                    visibilityFileIcon.imageTintList = ColorStateList.valueOf(tintColor)
                }
                TimeZoneViewHolder(binding, timeZone, pageListener, tintColor)
            }

            else -> {
                val binding = DataBindingUtil.inflate<OutputMessageBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_output_message,
                    parent,
                    false
                ).apply {
                    color = tintColor
                    visibilityFileIcon.imageTintList = ColorStateList.valueOf(tintColor)
                }
                TimeZoneItemViewHolder(binding,timeZone, pageListener, tintColor)
            }
        }
    }

    // A date is shown for the first message, on an author change, or after a gap of 10 minutes or more
    private fun shouldShowDateHeader(position: Int): Boolean {
        // The first message has no predecessor, so it always gets a header.
        if (position == 0) return true

        val currentMessage = messages[position]
        val previousMessage = messages[position - 1]

        return if (currentMessage.idAuthor == previousMessage.idAuthor) {
            // Both dates must be non-null and follow this pattern, and they are parsed again on
            // every bind.
            val currentTime = ViewUtilsBase.parseDateWithFormat(currentMessage.date!!, "yyyy-MM-dd'T'HH:mm:ss")
            val previousTime = ViewUtilsBase.parseDateWithFormat(previousMessage.date!!, "yyyy-MM-dd'T'HH:mm:ss")
            // Integer division truncates: 10:00:00 followed by 10:09:59 is 599 seconds, which
            // gives 9 minutes and no header; 10:10:00 gives 10 and shows one.
            val minutesApart = (currentTime.time - previousTime.time) / 1000 / 60
            minutesApart >= 10
        } else {
            true
        }
    }

    companion object {
        /**
         * Input is the current user's layout and output is everyone else's.
         */
        private const val INPUT_VIEW_TYPE = 1
        private const val OUTPUT_VIEW_TYPE = 0
    }
}
