/*
 * Shares one click-listener class between two unrelated uses: reporting a satisfaction rating on
 * the result screen, and opening a shop category. Which use applies is fixed by kind at
 * construction. The three generic fields are cast on each click to the types that kind expects.
 * Only the rating path closes a dialog; the shop path hands an action to a callback and leaves the
 * screen as it is.
 */
package app.dialog;

import android.view.View;

import com.zalnerix.common.entities.api.shop.categories.ShopCategoriesDto;
import com.zalnerix.common.entities.api.shop.categories.ShopCategoryItemDto;
import com.zalnerix.common.entities.uimodel.commons.ResultData;
import com.zalnerix.common.entities.uimodel.commons.Satisfaction;

import shop.navigation.ShopAction;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * kind fixes the types of first, second and third. Kind 0 expects ResultData, Satisfaction and
 * ResultScreenFragment. Any other kind expects a Function1 action, a ShopCategoryItemDto and a List
 * of categories. Other types fail at the casts.
 */
public final class ShopCategoryOrSatisfactionClickListener implements View.OnClickListener {
    /**
     * Any value other than 0 takes the shop branch.
     */
    public final int kind;
    /**
     * ResultData for kind 0; the tab action function otherwise.
     */
    public final Object first;
    /**
     * Satisfaction for kind 0; the chosen category otherwise.
     */
    public final Object second;
    /**
     * The dialog to dismiss for kind 0; the full category list otherwise.
     */
    public final Object third;

    public ShopCategoryOrSatisfactionClickListener(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ResultData resultData = (ResultData) this.first;
                Satisfaction satisfaction = (Satisfaction) this.second;
                ResultScreenFragment dialog = (ResultScreenFragment) this.third;
                ResultScreenFragment.SatisfactionCallback satisfactionListener = resultData.getSatisfactionListener();
                if (satisfactionListener != null) {
                    satisfactionListener.onSatisfactionSelected(satisfaction);
                }
                // dismiss() runs even when no satisfaction listener is set.
                dialog.dismiss();
                return;
            default:
                Function1<ShopAction, Unit> onActionInTab = (Function1<ShopAction, Unit>) this.first;
                ShopCategoryItemDto category = (ShopCategoryItemDto) this.second;
                // The raw List is passed on unchecked, so its element type is not verified here.
                List categories = (List) this.third;
                // The chosen category goes out together with the whole list, wrapped in
                // ShopCategoriesDto, as one OpenCategories action.
                onActionInTab.invoke(new ShopAction.OpenCategories(category, new ShopCategoriesDto(categories)));
                return;
        }
    }
}
