/*
 * Concrete binding that feeds two values, background and text, into the confirm button through
 * ButtonBindingAdapters. It also keeps two included selector bindings in step. Each setter sets
 * its own dirty bit, so a rebind touches only the button property that changed, unless the whole
 * binding was invalidated. invalidateAll, hasPendingBindings and executeBindings all pass down to
 * both selectors, left then right.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.Zaltalin.TgApp.R;
import com.zalnerix.common.customutils.CustomButton;
import com.zalnerix.common.ui.ToolbarComponent;

import binding.ButtonBindingAdapters;
import app.binding.AbstractSelectorBinding;

public final class TwoSelectorBindingImpl extends TwoSelectorBinding  {

  public static final IncludedLayouts INCLUDES;
  static {
    INCLUDES =
      new IncludedLayouts(7);
    // The same selector layout is included twice under the root, and its two bindings fill slots 2
    // and 3.
    INCLUDES.setIncludes(0, 
      new String[] {"single_selector_item", "single_selector_item"},
      new int[] {2, 3},
      new int[] {R.layout.single_selector_item,
        R.layout.single_selector_item
        });
  }
  
  public static final SparseIntArray VIEW_IDS;
  static {
    VIEW_IDS =
      new SparseIntArray();
    // Views matched by id fill slots 4 to 6, and only the toolbar in slot 5 reaches the parent.
    // Slot 1, the confirm button, is found by its layout tag.
    VIEW_IDS.put(R.id.layout_buttons, 4);

    VIEW_IDS.put(R.id.toolbar_component, 5);

    VIEW_IDS.put(R.id.textView, 6);

  }
  
  public long dirtyFlags = -1;

  public TwoSelectorBindingImpl(DataBindingComponent _bindingComponent, View _root) {
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 7, INCLUDES,
        VIEW_IDS));
  }
  private TwoSelectorBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
    super(_bindingComponent, _root, (AbstractSelectorBinding) _bindings[2]
    
      , (AbstractSelectorBinding) _bindings[3]
      , (CustomButton) _bindings[1]
      , (ToolbarComponent) _bindings[5]
      );
    if (this.leftSelector != null) {
      setContainedBinding(this.leftSelector);
    }
    
    if (this.rightSelector != null) {
      setContainedBinding(this.rightSelector);
    }
    
    this.confirmButton.setTag(null);
    
    ((ConstraintLayout) _bindings[0]).setTag(null);
    _root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // 0x10 is the full-invalidation bit; the variable bits are 0x4 for text and 0x8 for
      // background.
      dirtyFlags = 0x10L;
    }
    leftSelector.invalidateAll();
    rightSelector.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (leftSelector.hasPendingBindings()) {
        return true;
    }
    if (rightSelector.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final void setButtonBackground(int buttonBackground) {
    this.buttonBackground = buttonBackground;
    synchronized(this) {
      // OR adds the background bit without clearing a pending text change or full rebind.
      dirtyFlags |= 0x8L;
    }
    notifyChange();
    requestRebind();
  }
  @Override
  public final void setButtonText(int buttonText) {
    this.buttonText = buttonText;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyChange();
    requestRebind();
  }
  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Copying then zeroing the flags under the lock means a setter called during this pass marks
    // the next pass and is not lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    int buttonText = this.buttonText;
    int buttonBackground = this.buttonBackground;
    // 0x18 is background (0x8) plus full invalidation (0x10). After only setButtonText, dirtyFlags
    // is 0x4. Then 0x4 & 0x18 is 0, so the background is left alone, while 0x4 & 0x14 is non-zero,
    // so the text is applied.
    if ((dirtyFlags & 0x18L) != 0) {

      ButtonBindingAdapters.setButtonBackground(this.confirmButton, buttonBackground);
    }
    if ((dirtyFlags & 0x14L) != 0) {

      ButtonBindingAdapters.setButtonText(this.confirmButton, buttonText);
    }
    // The included selectors flush in the same pass, after the button.
    executeBindingsOn(leftSelector);
    executeBindingsOn(rightSelector);
  }

  /* flag mapping
      flag 2 (0x4L): buttonText
      flag 3 (0x8L): buttonBackground
      flag 4 (0x10L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables: values arrive through the typed setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
