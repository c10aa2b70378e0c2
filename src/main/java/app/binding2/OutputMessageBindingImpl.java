/*
 * Binds the outgoing-message layout and keeps its visibility text colored with the color property.
 * mapBindings fills a six-slot array, with viewIdMap placing slots 2–5, and the constructor passes
 * slots 1–5 to the base class. setColor sets bit 0x1 and invalidateAll sets 0x4, each followed by
 * a rebind request. executeBindings clears the flags under the lock and applies the color when
 * either bit is set.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.Zaltalin.TgApp.R;

public final class OutputMessageBindingImpl extends OutputMessageBinding {
  /**
   * Slots must match the constructor's casts; e.g. tv_output_message_message is slot 3, passed as
   * messageText.
   */
  public static final SparseIntArray viewIdMap;

  public long dirtyFlags;

  public OutputMessageBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
  }

  private OutputMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (LinearLayout) bindings[4]

        ,  (ImageView) bindings[5]

        ,  (TextView) bindings[2]

        ,  (TextView) bindings[3]

        ,  (TextView) bindings[1]
        );
    // invalidateAll() below replaces -1 with 0x4, which the 0x5 mask in executeBindings() matches on the first pass.
    this.dirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.visibilityText.setTag(null);

    // Tagging the root with this binding under R.id.dataBinding lets the binding be found from the
    // view.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // After setColor(c), 0x1 & 0x5 = 0x1 and the text gets c; after invalidateAll, 0x4 & 0x5 = 0x4
    // and the stored color is applied again.
    int color = this.color;
    if ((dirtyFlags & 0x5L) != 0) {
      this.visibilityText.setTextColor(color);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      this.dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final void setColor(int Color) {
    this.color = Color;
    synchronized(this) {
      // Or-ing keeps any pending 0x4 from invalidateAll, so a requested full pass is not lost.
      dirtyFlags |= 0x1L;
    }
    notifyChange();
    requestRebind();
  }

  static {
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.tv_output_message_date, 2);
    viewIdMap.put(R.id.tv_output_message_message, 3);
    viewIdMap.put(R.id.bt_output_visibility_file, 4);
    viewIdMap.put(R.id.iv_output_visibility_file, 5);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
      // The layout declares no variables: values arrive through the typed setters.
      return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Nothing is observed, so a field change never marks the binding dirty.
      return false;
  }
}
