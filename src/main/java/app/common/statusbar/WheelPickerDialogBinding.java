/*
 * Binds the bottom wheel picker dialog: a FrameLayout root that doubles as the mask, a panel, a
 * date picker group with year, month and day NumberPickers, a separate option NumberPicker, title,
 * cancel and confirm labels, and a center highlight view. inflate builds the tree and bind
 * resolves the nine children by id, throwing on the first one missing. All four pickers are
 * required, so a tree that holds only some of them cannot be bound.
 */
package app.common.statusbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.yuni.common.font.KKSJTextView;
import com.app.yuni.widget.R;
import androidx.viewbinding.ViewBindings;

public final class WheelPickerDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llDatePicker;

  @NonNull
  public final FrameLayout maskView;

  @NonNull
  public final NumberPicker npDay;

  @NonNull
  public final NumberPicker npMonth;

  @NonNull
  public final NumberPicker npOption;

  @NonNull
  public final NumberPicker npYear;

  @NonNull
  public final LinearLayout panelView;

  @NonNull
  public final KKSJTextView tvCancel;

  @NonNull
  public final KKSJTextView tvConfirm;

  @NonNull
  public final KKSJTextView tvTitle;

  /**
   * Typed as plain View, so bind stores whatever view has the id v_center_highlight without a
   * cast.
   */
  @NonNull
  public final View vCenterHighlight;

  private WheelPickerDialogBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llDatePicker, @NonNull FrameLayout maskView,
      @NonNull NumberPicker npDay, @NonNull NumberPicker npMonth, @NonNull NumberPicker npOption,
      @NonNull NumberPicker npYear, @NonNull LinearLayout panelView, @NonNull KKSJTextView tvCancel,
      @NonNull KKSJTextView tvConfirm, @NonNull KKSJTextView tvTitle,
      @NonNull View vCenterHighlight) {
    this.rootView = rootView;
    this.llDatePicker = llDatePicker;
    this.maskView = maskView;
    this.npDay = npDay;
    this.npMonth = npMonth;
    this.npOption = npOption;
    this.npYear = npYear;
    this.panelView = panelView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
    this.vCenterHighlight = vCenterHighlight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root detached.
   */
  @NonNull
  public static WheelPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false so parent only supplies layout params, then the root is added
   * manually. A null parent with attachToParent true fails at addView.
   */
  @NonNull
  public static WheelPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_bottom_wheel_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order of lookups: date group, day, month, option, year, panel, cancel, confirm, title,
   * highlight. The mask is taken from the root between the first two. Only the first missing view
   * is reported.
   */
  @NonNull
  public static WheelPickerDialogBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id for the error message.
    int id;
    // Each break leaves id at the view that failed. Views checked earlier are known present, and
    // later ones are never checked.
    missingId: {
      id = R.id.ll_date_picker;
      LinearLayout llDatePicker = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDatePicker == null) {
        break missingId;
      }

      // The root view itself serves as the mask.
      FrameLayout maskView = (FrameLayout) rootView;

      id = R.id.np_day;
      NumberPicker npDay = (NumberPicker) ViewBindings.findChildViewById(rootView, id);
      if (npDay == null) {
        break missingId;
      }

      id = R.id.np_month;
      NumberPicker npMonth = (NumberPicker) ViewBindings.findChildViewById(rootView, id);
      if (npMonth == null) {
        break missingId;
      }

      id = R.id.np_option;
      NumberPicker npOption = (NumberPicker) ViewBindings.findChildViewById(rootView, id);
      if (npOption == null) {
        break missingId;
      }

      id = R.id.np_year;
      NumberPicker npYear = (NumberPicker) ViewBindings.findChildViewById(rootView, id);
      if (npYear == null) {
        break missingId;
      }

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

      id = R.id.tv_title;
      KKSJTextView tvTitle = (KKSJTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_center_highlight;
      // No cast is applied here, so this step can only fail by the view being absent.
      View vCenterHighlight = ViewBindings.findChildViewById(rootView, id);
      if (vCenterHighlight == null) {
        break missingId;
      }

      return new WheelPickerDialogBinding((FrameLayout) rootView, llDatePicker, maskView, npDay,
          npMonth, npOption, npYear, panelView, tvCancel, tvConfirm, tvTitle, vCenterHighlight);
    }
    // Example: a tree with the date group and day picker but no np_month reaches here with id
    // equal to R.id.np_month, and the message ends in id/np_month.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
