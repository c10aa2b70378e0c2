/*
 * Holds the optional professional category passed when starting a new chat and restores it from a
 * Bundle. Nothing here is required: a Bundle with no "category" key yields an args object whose
 * category is null.
 */
package app.chat.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.uimodel.chat.ProfessionalCategory
import java.io.Serializable

data class ProfessionalForNewChatActivityArgs(
    val category: ProfessionalCategory? = null,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProfessionalForNewChatActivityArgs {
            bundle.classLoader = ProfessionalForNewChatActivityArgs::class.java.classLoader
            val __category : ProfessionalCategory?
            if (bundle.containsKey("category")) {
                // Throws only when ProfessionalCategory is neither Parcelable nor Serializable. A
                // present key holding null passes through as null.
                if (Parcelable::class.java.isAssignableFrom(ProfessionalCategory::class.java) ||
                    Serializable::class.java.isAssignableFrom(ProfessionalCategory::class.java)) {
                    __category = bundle.get("category") as ProfessionalCategory?
                } else {
                    throw UnsupportedOperationException(ProfessionalCategory::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __category = null
            }
            return ProfessionalForNewChatActivityArgs(__category)
        }
    }
}
