/*
 * Abstract base for a web page screen binding holding the progress bar, toolbar, WebView and an
 * mPosition value. Subclasses store mPosition in setPosition() and bind it to the progress bar;
 * assigning it directly triggers no rebind.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.zalnerix.common.ui.ToolbarComponent;

public abstract class ProgressWebViewBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;
    public int mPosition;
    public final ProgressBar progressBar;
    public final ToolbarComponent toolbar;
    public final WebView webview;
    public ProgressWebViewBinding(Object obj, View view, ProgressBar progressBar, ToolbarComponent toolbarComponent, WebView webView) {
        super(obj, view, 0);
        this.progressBar = progressBar;
        this.toolbar = toolbarComponent;
        this.webview = webView;
    }

    public abstract void setPosition(int position);
}
