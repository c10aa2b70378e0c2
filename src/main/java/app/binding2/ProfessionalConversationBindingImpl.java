/*
 * Binds the professional-to-conversation item layout without applying any data. mapBindings fills
 * a seven-slot array from viewIdMap, with slot 0 as the root. The constructor passes slots 1–4 to
 * the base class and type-checks slots 5 and 6. invalidateAll sets bit 0x2 and requests a rebind,
 * while executeBindings only clears the flags, so hasPendingBindings returns false after each
 * pass.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.Zaltalin.TgApp.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ProfessionalConversationBindingImpl extends ProfessionalConversationBinding {
  /**
   * Slots 1–6 all appear here; e.g. iv_professional_to_conversation_icon is slot 4, the
   * AppCompatImageView passed as iconImage.
   */
  public static final SparseIntArray viewIdMap;

  public long dirtyFlags;

  public ProfessionalConversationBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdMap));
  }

  private ProfessionalConversationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ShapeableImageView) bindings[1]

        ,  (AppCompatImageView) bindings[4]

        ,  (TextView) bindings[3]

        ,  (TextView) bindings[2]
        );
    // Type checks for mapped views that the base binding does not keep
    Guideline guideline = (Guideline) bindings[5];
    View separator = (View) bindings[6];
    // invalidateAll() below replaces this with 0x2.
    this.dirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);

    // The root is tagged with this binding under R.id.dataBinding so the binding can be found from
    // the view.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    // No view depends on any bit, so clearing the flags is the whole pass.
    synchronized(this) {
      this.dirtyFlags = 0;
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
      this.dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables, so every variable id is refused.
    return false;
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so nothing ever becomes dirty this way.
    return false;
  }

  static {
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.iv_professional_to_conversation_avatar, 1);
    viewIdMap.put(R.id.tv_professional_to_conversation_name, 2);
    viewIdMap.put(R.id.tv_professional_to_conversation_category, 3);
    viewIdMap.put(R.id.iv_professional_to_conversation_icon, 4);
    viewIdMap.put(R.id.guideline, 5);
    viewIdMap.put(R.id.separator, 6);
  }

  /**
   * The color is not stored and no dirty bit is set, so executeBindings() never sees it.
   */
  @Override
  public final void setColor(int color) {
  }
}
