/*
 * Navigation direction that packs one BraveVanConfigData into a Bundle, under the key
 * inductionConfigData, for the action id it declares.
 */
package app.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.braveVan.BraveVanConfigData
import java.io.Serializable

data class BraveVanArgs(
    val inductionConfigData: BraveVanConfigData
) : NavDirections {
    override val actionId: Int = R.id.action_inductionFragment_to_braveVan

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is tried first, then Serializable. If the config class implements
            // neither, reading arguments throws UnsupportedOperationException instead of building
            // a Bundle.
            if (Parcelable::class.java.isAssignableFrom(BraveVanConfigData::class.java)) {
                result.putParcelable("inductionConfigData", this.inductionConfigData as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(BraveVanConfigData::class.java)) {
                    throw UnsupportedOperationException(
                        (BraveVanConfigData::class.java.name
                                ) + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                result.putSerializable("inductionConfigData", this.inductionConfigData as Serializable)
            }

            // Each access of arguments builds a new Bundle, so a caller that changes it does not
            // affect later reads.
            return result
        }

    override fun toString(): String =
        "ActionInductionFragmentToBraveVan(inductionConfigData=$inductionConfigData)"
}
