/*
 * Binds the incoming-message layout and applies the color property to the visibility text.
 * mapBindings fills an eight-slot array in which slot 0 is the root, slots 2–7 come from
 * viewIdMap, and slot 1 has no map entry; the constructor hands the slots to the base class.
 * setColor and invalidateAll set bits in dirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the lock and sets the text color when bit 0x1 or 0x4 is
 * present.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class InputMessageBindingImpl extends InputMessageBinding {
  /**
   * Maps layout view ids to their slot in the bindings array; an id not listed here gets no slot
   * from this map.
   */
  public static final SparseIntArray viewIdMap;

  /**
   * Bit 0x1 marks a new color and 0x4 a full invalidation; all reads and writes happen under
   * synchronized(this).
   */
  public long dirtyFlags;

  public InputMessageBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdMap));
  }

  private InputMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (LinearLayout) bindings[6]

        ,  (ShapeableImageView) bindings[3]

        ,  (ImageView) bindings[7]

        ,  (TextView) bindings[2]

        ,  (TextView) bindings[4]

        ,  (TextView) bindings[1]
        );
    // Type check for a mapped view that the base binding does not keep
    LinearLayout visibilityFileLayout = (LinearLayout) bindings[5];
    // Any nonzero value makes hasPendingBindings() true; invalidateAll() at the end of the
    // constructor replaces it with 0x4.
    this.dirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.visibilityText.setTag(null);

    // Tagging the root with this binding under R.id.dataBinding lets the binding be found from the
    // view.
    root.setTag(R.id.dataBinding, this);
    // Schedules the first pass, so the initial color 0 is applied even if setColor is never
    // called.
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    // Copying and zeroing the flags in one locked step lets setColor calls made during this pass
    // set fresh bits for the next one.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    int color = this.color;
    // Bit 0x1 from setColor or 0x4 from invalidateAll() passes, e.g. 0x1 & 0x5 = 0x1.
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
      dirtyFlags |= 0x1L;
    }
    // notifyChange informs registered property callbacks, and requestRebind schedules
    // executeBindings.
    notifyChange();
    requestRebind();
  }

  static {
    viewIdMap = new SparseIntArray();
    // Slot numbers match the casts in the private constructor; e.g. bt_input_visibility_file is
    // slot 6, the LinearLayout passed as visibilityFileButton.
    viewIdMap.put(R.id.tv_input_message_date, 2);
    viewIdMap.put(R.id.iv_input_message_avatar, 3);
    viewIdMap.put(R.id.tv_input_message_message, 4);
    viewIdMap.put(R.id.ly_visibility_file_input, 5);
    viewIdMap.put(R.id.bt_input_visibility_file, 6);
    viewIdMap.put(R.id.iv_input_visibility_file, 7);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
      // The layout declares no variables: values arrive through the typed setters.
      return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No observable fields are tracked, so no field change can make the binding dirty.
      return false;
  }
}
