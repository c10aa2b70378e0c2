/*
 * Abstract binding base for the induction form screen. It holds the button, the subtitle, a nested
 * header binding, the coordinator, the pager with its page indicator, the content and loading
 * layouts, the toolbar, and primary and secondary colors that a subclass's setters write. The
 * header is a separate binding object rather than a view and may be null. The static inflate
 * builds the whole binding from one layout.
 */
package app.form;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zalnerix.common.customutils.CustomButton;
import com.zalnerix.common.ui.ToolbarComponent;

import app.binding.DoubleTextHeaderBinding;

public abstract class InductionFormBindingBase extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;
    public final CustomButton button;
    public final AppCompatTextView subtitleText;
    public final DoubleTextHeaderBinding header;
    public final CoordinatorLayout coordinator;
    public final ViewPager2 pager;
    public final LinearLayout contentLayout;
    public final FrameLayout loadingLayout;
    public final TabLayout pageIndicator;
    public final ToolbarComponent toolbar;
    /**
     * The setters write these fields, and the subclass's executeBindings reads them after clearing
     * the dirty mask.
     */
    public int primaryColor;
    public int secondaryColor;

    /**
     * Parameter order must match the caller's slots; InductionFormBinding passes slots 3, 4, the
     * header from 5, then 0, 10, 9, 6, 11 and 7, so loadingLayout receives slot 6, registered as
     * layout_loading.
     */
    public InductionFormBindingBase(Object bindingComponent, View root, CustomButton button, AppCompatTextView subtitleText, DoubleTextHeaderBinding header, CoordinatorLayout coordinator, ViewPager2 pager, LinearLayout contentLayout, FrameLayout loadingLayout, TabLayout pageIndicator, ToolbarComponent toolbar) {
        super(bindingComponent, root, 0);
        this.button = button;
        this.subtitleText = subtitleText;
        this.header = header;
        this.coordinator = coordinator;
        this.pager = pager;
        this.contentLayout = contentLayout;
        this.loadingLayout = loadingLayout;
        this.pageIndicator = pageIndicator;
        this.toolbar = toolbar;
    }

    public abstract void setPrimaryColor(int primaryColor);

    public abstract void setSecondaryColor(int secondaryColor);

    public static InductionFormBindingBase inflate(android.view.LayoutInflater inflater) {
        // Inflates without a parent; the generic call casts the binding found for this layout to
        // this type, so a mismatch throws a ClassCastException.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.Zaltalin.TgApp.R.layout.fragment_induction_form, null, false);
    }
}
