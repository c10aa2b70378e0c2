/*
 * Carries the arguments for opening a conversation screen and rebuilds them from a Bundle.
 * fromBundle requires a non-null "conversation" entry, reads an optional "staffcategory" string,
 * and either returns an args object or throws.
 */
package app.chat.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.uimodel.chat.ConversationActive
import java.io.Serializable

data class ConversationActivityArgs(
    val conversation: ConversationActive,
    val staffcategory: String? = null,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConversationActivityArgs {
            // Sets the class loader before any read so the Bundle can unmarshal
            // ConversationActive.
            bundle.classLoader = ConversationActivityArgs::class.java.classLoader
            val __conversation : ConversationActive?
            if (bundle.containsKey("conversation")) {
                // Checks at run time that ConversationActive can be stored in a Bundle. If it
                // implements neither interface, the read is refused with
                // UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(ConversationActive::class.java) ||
                    Serializable::class.java.isAssignableFrom(ConversationActive::class.java)) {
                    __conversation = bundle.get("conversation") as ConversationActive?
                } else {
                    throw UnsupportedOperationException(ConversationActive::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"conversation\" is missing " +
                        "and does not have an android:defaultValue")
            }
            // A key stored with a null value is rejected too, so the constructor only ever
            // receives a non-null conversation.
            if (__conversation == null) {
                throw IllegalArgumentException("Argument \"conversation\" is marked as non-null " +
                        "but was passed a null value.")
            }
            val __staffcategory : String?
            __staffcategory = if (bundle.containsKey("staffcategory")) {
                bundle.getString("staffcategory")
            } else {
                null
            }
            return ConversationActivityArgs(__conversation, __staffcategory)
        }
    }
}
