/*
 * Data binding for a web page screen with an app bar, toolbar, WebView and progress bar. Its only
 * bound value is mPosition, pushed to the progress bar through BindingAdapters.setProgress.
 * setPosition() stores the value, marks it dirty and requests a rebind, while invalidateAll()
 * marks everything. executeBindings() takes and clears the flags under the object lock and calls
 * the adapter when either is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.adapters.BindingAdapters;

import com.Zaltalin.TgApp.R;
import com.zalnerix.common.ui.ToolbarComponent;

public final class WebViewToolbarBinding extends ProgressWebViewBinding {
    public long mDirtyFlags;

    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.appbarlayout, 2);
        sparseIntArray.put(R.id.toolbar_component, 3);
        sparseIntArray.put(R.id.webview, 4);
    }

    public WebViewToolbarBinding(DataBindingComponent bindingComponent, View root) {
        // 5 slots: the root and progress bar, then the app bar, toolbar and WebView from the
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private WebViewToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ProgressBar) bindings[1], (ToolbarComponent) bindings[3], (WebView) bindings[4]);
        this.mDirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.progressBar.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setPosition(int Position) {
        this.mPosition = Position;
        synchronized (this) {
            // Bit 1 marks the position dirty; bit 2, set by invalidateAll(), marks everything.
            this.mDirtyFlags |= 1;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        int position;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int position2 = this.mPosition;
        // The position is passed on only inside the matching block below, so the 0 fallback never
        // reaches the adapter. Example: setPosition(40) gives flags 1, 1 & 3 = 1, and setProgress
        // receives 40.
        if ((dirtyFlags & 3) != 0) {
            position = position2;
        } else {
            position = 0;
        }
        if ((dirtyFlags & 3) != 0) {
            BindingAdapters.setProgress(this.progressBar, position);
        }
    }
}
