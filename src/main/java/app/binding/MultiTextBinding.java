/*
 * Holds a FrameLayout root and nine text views that the constructor receives in the order text1 to
 * text9. The constructor only assigns them, so swapped arguments go unnoticed until a caller
 * writes to the wrong view, and getRoot returns the frame.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class MultiTextBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final TextView text1;

  public final TextView text2;

  public final TextView text3;

  public final TextView text4;

  public final TextView text5;

  public final TextView text6;

  public final TextView text7;

  public final TextView text8;

  public final TextView text9;

  public MultiTextBinding(FrameLayout rootView, TextView text1,
      TextView text2, TextView text3, TextView text4,
      TextView text5, TextView text6, TextView text7,
      TextView text8, TextView text9) {
    this.rootView = rootView;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
    this.text7 = text7;
    this.text8 = text8;
    this.text9 = text9;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
