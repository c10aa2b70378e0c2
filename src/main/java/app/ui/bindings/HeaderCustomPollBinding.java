/*
 * Keeps a header layout's two child views ready for callers, built from views the caller has
 * already found; getRoot gives back the outer layout.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.zalnerix.common.component.HeaderDoubleText;

/** View binding of header_custom_poll: the custom poll list's close bar and title. */
public final class HeaderCustomPollBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final HeaderDoubleText header;
    /**
     * A ComposeView hosts Compose content inside this View-based header.
     */
    public final ComposeView compose;

    public HeaderCustomPollBinding(LinearLayout rootView, HeaderDoubleText header, ComposeView compose) {
        this.rootView = rootView;
        this.header = header;
        this.compose = compose;
    }

    /**
     * Returns LinearLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
