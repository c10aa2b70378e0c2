/*
 * Inflates the launcher-icon layout into a view binding that Compose's AndroidViewBinding can
 * host, deciding attachment itself rather than through the inflater.
 */
package account.recovery

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.Zaltalin.TgApp.R
import com.zalnerix.commonfunctions.databinding.ImageIcLauncherBinding

internal object AccionaLauncherInflater :
    Function3<LayoutInflater, ViewGroup, Boolean, ImageIcLauncherBinding> {

    override fun invoke(
        inflater: LayoutInflater,
        group: ViewGroup,
        attachToParent: Boolean
    ): ImageIcLauncherBinding {
        // The group supplies layout params, but attaching happens only below, so the view is never
        // added twice.
        val rootView = inflater.inflate(R.layout.image_ic_launcher, group, false)
        if (attachToParent)
            group.addView(rootView)
        return ImageIcLauncherBinding.bind(rootView)
    }
}
