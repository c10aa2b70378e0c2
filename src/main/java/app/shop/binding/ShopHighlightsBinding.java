/*
 * Binds the shop highlights screen, with a search component, tabs, a highlights list, filter and
 * sort labels, and an included option-button layout inside the options container. Its dirty flags
 * track a tint-color change and a full refresh. executeBindings applies the tint to both labels
 * and to the tab text and indicator, then runs the included binding's pending work. invalidateAll
 * and hasPendingBindings also reach into the included binding, so the two refresh together.
 */
package app.shop.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.OptionCardBinding;

import com.Zaltalin.TgApp.R;
import com.google.android.material.tabs.TabLayout;
import com.zalnerix.common.component.SearchComponent;

public final class ShopHighlightsBinding extends ShopHighlightsBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(19);

        // Records that slot 2 contains one include of item_option_button_with_text, whose binding
        // goes to slot 5. The 19 matches the slot count passed to mapBindings.
        sIncludes.setIncludes(2, new String[]{"item_option_button_with_text"}, new int[]{5}, new int[]{R.layout.item_option_button_with_text});
        sViewsWithIds = new SparseIntArray();

        // Slots 6 to 18 are found by id, slots 0 to 4 through binding tags, and slot 5 is the
        // include.
        sViewsWithIds.put(R.id.searchComponent, 6);
        sViewsWithIds.put(R.id.line_observation_disable, 7);
        sViewsWithIds.put(R.id.tv_shop_hightlights_title_label, 8);
        sViewsWithIds.put(R.id.rv_shop_highlights, 9);
        sViewsWithIds.put(R.id.content_shop_filters_selected, 10);
        sViewsWithIds.put(R.id.tv_shop_filter_by_title, 11);
        sViewsWithIds.put(R.id.tv_shop_filters_names, 12);
        sViewsWithIds.put(R.id.iv_shop_item_intake_arrow, 13);
        sViewsWithIds.put(R.id.tv_shop_products_title, 14);
        sViewsWithIds.put(R.id.group_sorted_labels, 15);
        sViewsWithIds.put(R.id.tv_shop_sorted_for_title, 16);
        sViewsWithIds.put(R.id.tv_shop_sorted_name, 17);
        sViewsWithIds.put(R.id.separator_sorted, 18);
    }

    public ShopHighlightsBinding(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 19, sIncludes, sViewsWithIds));
    }

    // Views are mapped once and handed to the base binding.
    private ShopHighlightsBinding(DataBindingComponent component, View view, Object[] bindings) {
        // bindings[5] is the included binding object rather than a view. Slot 2, the options
        // container, is passed as a LinearLayout.
        super(component, view, (OptionCardBinding) bindings[5], (TextView) bindings[3], (TextView) bindings[4], (ConstraintLayout) bindings[10], (LinearLayout) bindings[2], (AppCompatImageView) bindings[13], (View) bindings[7], (RecyclerView) bindings[9], (SearchComponent) bindings[6], (TabLayout) bindings[1], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[8], (TextView) bindings[14], (TextView) bindings[16], (TextView) bindings[17]);
        this.mDirtyFlags = -1;
        ViewDataBinding viewDataBinding = this.optionButton;
        if (viewDataBinding != null) {
            viewDataBinding.H = this;
        }
        // Clears the tags of the tag-found views once they are held directly.
        this.primaryLabel.setTag(null);
        this.secondaryLabel.setTag(null);
        this.optionsContainer.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.tabs.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Bit 4 comes from setTintColor and bit 8 from invalidateAll, and mask 12 covers both. For
        // example, flags 8 after construction apply the current tintColor to all four targets.
        int i = this.tintColor;
        // Tint color changed or a full rebind is pending
        if ((dirtyFlags & 12L) != 0L) {
            this.primaryLabel.setTextColor(i);
            this.secondaryLabel.setTextColor(i);
            adapters.BindingAdapters.setTabTextColor(this.tabs, i);
            adapters.BindingAdapters.setTabIndicatorColor(this.tabs, i);
        }
        // Runs on every pass, even with no own flags set, so the included layout's changes are
        // flushed with this binding.
        this.optionButton.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included binding alone is enough to report true.
        if (this.optionButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 8 drops a pending bit 4, but mask 12 still applies the color on the next
            // pass.
            this.mDirtyFlags = 8L;
        }
        // The included binding is invalidated as well, so both refresh in the same pass.
        this.optionButton.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setHighlight(int i) {
    }

    @Override
    public final void setTintColor(int i) {
        this.tintColor = i;
        synchronized (this) {
            // The lock keeps this bit from being lost if executeBindings swaps the flags out at
            // the same time.
            this.mDirtyFlags |= 4L;
        }
        notifyChange();
        requestRebind();
    }
}
