/*
 * Navigation directions for the conversation action: the action id plus a fresh Bundle built on
 * each read, holding the conversation and staff category.
 */
package home

import android.os.Bundle
import androidx.navigation.NavDirections
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.chat.ConversationActive

/** Opens a conversation (the keys ConversationActivityArgs reads back). */
data class NavToConversationDirections(val conversation: ConversationActive, val staffcategory: String?) : NavDirections {
    override val actionId: Int get() = R.id.action_nav_to_conversation
    override val arguments: Bundle
        get() = Bundle().apply {
            putParcelable("conversation", conversation)
            // A null staff category is still stored under its key.
            putString("staffcategory", staffcategory)
        }
}
