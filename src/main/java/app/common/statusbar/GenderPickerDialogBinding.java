/*
 * Holds typed references to the views of the bottom gender picker dialog: the outer frame, a
 * panel, a title, cancel and confirm labels, and two option labels. Either inflate overload builds
 * the view tree and hands its root to bind, which looks up each child by id and stops at the first
 * one absent. bind can also be called on a tree inflated elsewhere. Fields are final, so an
 * instance never changes after bind returns, and the root frame is stored twice, as rootView and
 * as maskView.
 */
package app.common.statusbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.yuni.common.font.KKSJTextView;
import com.app.yuni.common.font.SFProBodyLargeTextView;
import com.app.yuni.widget.R;
import androidx.viewbinding.ViewBindings;

public final class GenderPickerDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as maskView, because bind passes the root for both
   * constructor arguments.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout maskView;

  @NonNull
  public final LinearLayout panelView;

  @NonNull
  public final KKSJTextView tvCancel;

  @NonNull
  public final KKSJTextView tvConfirm;

  @NonNull
  public final SFProBodyLargeTextView tvOptionFemale;

  @NonNull
  public final SFProBodyLargeTextView tvOptionMale;

  @NonNull
  public final KKSJTextView tvTitle;

  private GenderPickerDialogBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout maskView,
      @NonNull LinearLayout panelView, @NonNull KKSJTextView tvCancel,
      @NonNull KKSJTextView tvConfirm, @NonNull SFProBodyLargeTextView tvOptionFemale,
      @NonNull SFProBodyLargeTextView tvOptionMale, @NonNull KKSJTextView tvTitle) {
    this.rootView = rootView;
    this.maskView = maskView;
    this.panelView = panelView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvOptionFemale = tvOptionFemale;
    this.tvOptionMale = tvOptionMale;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and the caller
   * must attach it.
   */
  @NonNull
  public static GenderPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching, so parent only supplies layout params,
   * then adds the root by hand. Passing attachToParent true with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static GenderPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_bottom_gender_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast of the root to FrameLayout comes first, so a root of another type throws
   * ClassCastException before any child is checked. Children are then fetched in the order panel,
   * cancel, confirm, female, male, title.
   */
  @NonNull
  public static GenderPickerDialogBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id for the error message.
    int id;
    // Leaving this block without returning means a lookup came back null, and id still holds that
    // view's id. For example, a tree lacking tv_confirm passes panel and cancel, then breaks with
    // id equal to R.id.tv_confirm.
    missingId: {
      // The root view itself serves as the mask.
      FrameLayout maskView = (FrameLayout) rootView;

      id = R.id.panel_view;
      LinearLayout panelView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      KKSJTextView tvCancel = (KKSJTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      KKSJTextView tvConfirm = (KKSJTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_option_female;
      SFProBodyLargeTextView tvOptionFemale = (SFProBodyLargeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOptionFemale == null) {
        break missingId;
      }

      id = R.id.tv_option_male;
      SFProBodyLargeTextView tvOptionMale = (SFProBodyLargeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOptionMale == null) {
        break missingId;
      }

      id = R.id.tv_title;
      KKSJTextView tvTitle = (KKSJTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new GenderPickerDialogBinding((FrameLayout) rootView, maskView, panelView, tvCancel,
          tvConfirm, tvOptionFemale, tvOptionMale, tvTitle);
    }
    // getResourceName returns the full package:type/entry form, so the message reads Missing
    // required view with ID: <package>:id/tv_confirm for the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
