/*
 * Abstract binding for a profession category item with an icon, a label and a title. inflate hands
 * item_profession_category to DataBindingUtil, which creates the concrete binding registered for
 * that layout.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public abstract class ProfessionCategoryBinding extends ViewDataBinding {

    @NonNull
    public final ImageView categoryIcon;

    @NonNull
    public final TextView categoryLabel;

    @NonNull
    public final TextView categoryTitle;

    public ProfessionCategoryBinding(Object _bindingComponent, View _root,
            ImageView categoryIcon, TextView categoryLabel, TextView categoryTitle) {
        // 0 observable local fields are tracked.
        super(_bindingComponent, _root, 0);
        this.categoryIcon = categoryIcon;
        this.categoryLabel = categoryLabel;
        this.categoryTitle = categoryTitle;
    }

    @NonNull
    public static ProfessionCategoryBinding inflate(@NonNull android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true and a non-null root, DataBindingUtil adds the new view to root.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.Zaltalin.TgApp.R.layout.item_profession_category, root, attachToRoot);
    }
}
