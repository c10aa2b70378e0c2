/*
 * Abstract binding for an editable serie row. It holds a delete button with its icon and label, a
 * contents layout and the serie name. Besides the raw fields it offers two sets of accessor names
 * over the same views, so different screens can read the row in their own terms. It also carries a
 * themeColor value that simply holds whatever callers store.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SeriesItemBinding extends ViewDataBinding {
  public final LinearLayout deleteButton;
  public final ImageView deleteIcon;
  public final LinearLayout contentsLayout;
  public final TextView deleteLabel;
  public final TextView seriesNameText;

  public SeriesItemBinding(
          Object _bindingComponent, View _root, LinearLayout deleteButton, ImageView deleteIcon,
          LinearLayout contentsLayout, TextView deleteLabel, TextView seriesNameText) {
    super(_bindingComponent, _root, 0);
    this.deleteButton = deleteButton;
    this.deleteIcon = deleteIcon;
    this.contentsLayout = contentsLayout;
    this.deleteLabel = deleteLabel;
    this.seriesNameText = seriesNameText;
  }

  public static final int DEFAULT_VARIABLE_ID = 0;


  public abstract void setDeleteEnabled(int deleteEnabled);

    public static SeriesItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Both inflate methods go through DataBindingUtil with the serie item layout; this one can
        // attach the row to root.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.Zaltalin.TgApp.R.layout.itemview_edit_serie, root, attachToRoot);
    }

    public static SeriesItemBinding inflate(android.view.LayoutInflater inflater) {
        // With no parent, the row comes back unattached and without container layout parameters.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.Zaltalin.TgApp.R.layout.itemview_edit_serie, null, false);
    }

    // The names the class details screen reads.
    public ImageView getIconView() { return deleteIcon; }

    public TextView getTitleText() { return seriesNameText; }

    // The names the series editor (app.addreplace WorkoutDetailsAdapter, SerieTypesViewHolder) reads:
    // the delete row is the serie's action, tinted by the editor's colour.
    public LinearLayout getActionButton() { return deleteButton; }

    /**
     * Returns the same ImageView as getIconView.
     */
    public ImageView getActionIcon() { return deleteIcon; }

    public TextView getActionText() { return deleteLabel; }

    public LinearLayout getLyContents() { return contentsLayout; }

    /**
     * A plain field outside the dirty-flag scheme: setting it triggers no rebind, and nothing in
     * the binding applies it to a view.
     */
    public int themeColor;

    public int getThemeColor() { return themeColor; }

    public void setThemeColor(int themeColor) { this.themeColor = themeColor; }
}
