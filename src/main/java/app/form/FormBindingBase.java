/*
 * Abstract binding base holding the form screen's views: a pager with its tab indicator,
 * containers, a progress bar, a toolbar and four text views. It declares no variables or setters.
 * A concrete binding maps the views and passes them in, and a parent binding can embed it as an
 * included layout, forwarding invalidation and pending passes to it.
 */
package app.form;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zalnerix.common.ui.ToolbarComponent;

public abstract class FormBindingBase extends ViewDataBinding {

    public final ViewPager2 pager;
    public final ConstraintLayout container;
    public final FrameLayout frameContent;
    public final TabLayout tabLayout;
    public final ProgressBar progressBar;
    public final ToolbarComponent toolbar;
    public final TextView descriptionText;
    public final TextView pageDescriptionText;
    public final TextView nameText;
    public final TextView pageNameText;

    /**
     * Parameter order must follow the caller's slot order; FormBinding passes slots 8, 7, 10, 9,
     * 1, 2, 4, 6, 3 and 5, so descriptionText receives slot 4, the view registered as
     * tv_description_form.
     */
    public FormBindingBase(
            Object bindingComponent,
            View root,
            ViewPager2 pager,
            ConstraintLayout container,
            FrameLayout frameContent,
            TabLayout tabLayout,
            ProgressBar progressBar,
            ToolbarComponent toolbar,
            TextView descriptionText,
            TextView pageDescriptionText,
            TextView nameText,
            TextView pageNameText) {
        // The 0 means the binding observes no fields.
        super(bindingComponent, root, 0);
        this.pager = pager;
        this.container = container;
        this.frameContent = frameContent;
        this.tabLayout = tabLayout;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.descriptionText = descriptionText;
        this.pageDescriptionText = pageDescriptionText;
        this.nameText = nameText;
        this.pageNameText = pageNameText;
    }
}
