/*
 * Keeps the filter, subFilter and subSubFilter checkboxes in step when the subSubFilter checkbox
 * is clicked. It looks up each of subFilter's children by id in the owner's checkbox map and
 * counts how many are checked or unchecked, which decides whether the parent boxes follow. It then
 * reports the selection or deselection to the owner's listener. Finally it asks the owner to
 * update subFilter's state and then filter's state.
 */
package shop.ui.adapters;

import android.view.View;
import android.widget.CheckBox;

import com.zalnerix.common.entities.api.shop.categories.ShopCategoryItemDto;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.shop.binding.ItemDividerBinding;
import app.shop.binding.ItemSubFilterBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class SubFilterClickListener implements View.OnClickListener {

    public final ErrorResult owner;

    public final ShopCategoryItemDto subFilter;

    public final ItemSubFilterBinding subFilterView;

    public final ShopCategoryItemDto subSubFilter;
    public final ItemDividerBinding subSubFilterView;

    public final ShopCategoryItemDto filter;

    public SubFilterClickListener(ItemDividerBinding subSubFilterView, ErrorResult owner, ShopCategoryItemDto subFilter,
                                  ItemSubFilterBinding subFilterView, ShopCategoryItemDto subSubFilter, ShopCategoryItemDto filter) {
        this.owner = owner;
        this.subFilter = subFilter;
        this.subFilterView = subFilterView;
        this.subSubFilter = subSubFilter;
        this.subSubFilterView = subSubFilterView;
        this.filter = filter;
    }

    @Override
    public final void onClick(View it) {
        Intrinsics.checkNotNullParameter(this.subSubFilterView, "$subSubFilterView");
        ErrorResult owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        ShopCategoryItemDto subFilter = this.subFilter;
        Intrinsics.checkNotNullParameter(subFilter, "$subFilter");
        ItemSubFilterBinding subFilterView = this.subFilterView;
        Intrinsics.checkNotNullParameter(subFilterView, "$subFilterView");
        ShopCategoryItemDto subSubFilter = this.subSubFilter;
        Intrinsics.checkNotNullParameter(subSubFilter, "$subSubFilter");
        ShopCategoryItemDto filter = this.filter;
        Intrinsics.checkNotNullParameter(filter, "$filter");
        boolean updateParents = false;
        if (this.subSubFilterView.checkBox.isChecked()) {
            Iterable<ShopCategoryItemDto> iterable = subFilter.getChildren();
            if (iterable != null) {
                ArrayList<ShopCategoryItemDto> checkedChildren = new ArrayList<>();
                for (ShopCategoryItemDto child : iterable) {
                    CheckBox childCheckBox = owner.checkBoxes.get(child.getId());
                    Boolean isChecked = childCheckBox != null ? Boolean.valueOf(childCheckBox.isChecked()) : null;
                    // Every child needs a checkbox in owner.checkBoxes, because a missing one
                    // yields null here and this check throws.
                    Intrinsics.checkNotNull(isChecked);
                    if (isChecked.booleanValue()) {
                        checkedChildren.add(child);
                    }
                }
                // The first checked child also checks its parent filters.
                if (checkedChildren.size() == 1) {
                    updateParents = true;
                }
            }
            // Example: children A, B and C with only B now ticked give a list of size 1, so both
            // parents get ticked. If A was already ticked, the size is 2 and the parents are left
            // as they are. A null or empty child list never sets the flag.
            if (updateParents) {
                subFilterView.checkBox.setChecked(true);
                owner.filterView.checkBox.setChecked(true);
            }
            SelectedFilterListener listener = owner.selectedFilterListener;
            String name = filter.getName();
            // Missing names become empty strings, so the label keeps both separators: names
            // "Food", null and "Dry" give "Food /  / Dry".
            if (name == null) {
                name = "";
            }
            String subFilterName = subFilter.getName();
            if (subFilterName == null) {
                subFilterName = "";
            }
            String subSubFilterName = subSubFilter.getName();
            // The listener receives the subSubFilter item paired with that full path label.
            listener.onFilterSelected(new Pair<>(subSubFilter, name + " / " + subFilterName + " / " + (subSubFilterName != null ? subSubFilterName : "")));
        } else {
            // The deselection is reported before any parent checkbox is touched.
            owner.selectedFilterListener.onFilterDeselected(subSubFilter);
            List<ShopCategoryItemDto> children = subFilter.getChildren();
            if (children != null) {
                int uncheckedCount = 0;
                if (!children.isEmpty()) {
                    Iterator<ShopCategoryItemDto> iterator = children.iterator();
                    while (iterator.hasNext()) {
                        CheckBox childCheckBox = owner.checkBoxes.get(iterator.next().getId());
                        Boolean isChecked = childCheckBox != null ? Boolean.valueOf(childCheckBox.isChecked()) : null;
                        Intrinsics.checkNotNull(isChecked);
                        // The overflow test only fires if the int count wraps past its maximum,
                        // and then the Kotlin helper throws.
                        if (!isChecked.booleanValue() && ++uncheckedCount < 0) {
                            CollectionsKt.throwCountOverflow();
                            throw null;
                        }
                    }
                }
                // Once no child is checked any more, the parent filter is unchecked too.
                if (Intrinsics.compare(uncheckedCount, children.size()) == 0) {
                    // An empty child list gives 0 == 0 and so also unchecks subFilter, while a
                    // null list leaves both parents alone.
                    updateParents = true;
                }
            }
            if (updateParents) {
                subFilterView.checkBox.setChecked(false);
                // The top-level box is cleared only when shouldUncheckFilter agrees, whereas
                // subFilter's box is cleared without that condition.
                if (owner.shouldUncheckFilter()) {
                    owner.filterView.checkBox.setChecked(false);
                }
            }
        }
        // Both updates run on every click, whichever branch was taken: subFilter first with 3,
        // then filter with 2 and null.
        owner.updateFilterState(subFilter, filter, 3);
        owner.updateFilterState(filter, null, 2);
    }
}
