/*
 * Binds the selected-preview dialog layout, which has a ConstraintLayout root and the same
 * seventeen required child views, with the same ids and types, as FilePickerPreviewBinding; only
 * the inflated layout resource differs. Creation always goes through bind: the inflate overloads
 * produce the view tree and pass it on. bind walks the ids from btn_confirm to view_pager2 and
 * either returns a fully populated binding or throws before any binding object exists.
 */
package app.filepicker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBindings;
import com.app.yuni.filepicker.R;
import com.calvilia.xwidget.cardview.XCardTextView;
import com.calvilia.xwidget.roundview.XRoundButton;
import com.calvilia.xwidget.roundview.XRoundFrameLayout;
import com.calvilia.xwidget.view.XCheckedImageView;
import com.calvilia.xwidget.view.XImageView;
import com.calvilia.xwidget.view.XLinearLayout;
import com.calvilia.xwidget.view.XStatusBarView;
import com.calvilia.xwidget.view.XTextView;

import androidx.viewbinding.ViewBinding;

public final class FilePickerSelectedPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XRoundButton btnConfirm;

  @NonNull
  public final XRoundFrameLayout cboxOriginal;

  @NonNull
  public final ConstraintLayout clBottomBar;

  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final XLinearLayout flSelectIndex;

  @NonNull
  public final XImageView ivBack;

  @NonNull
  public final XCheckedImageView ivSelectState;

  @NonNull
  public final LinearLayout llOriginal;

  @NonNull
  public final RecyclerView rvSelected;

  @NonNull
  public final XStatusBarView statusBarView;

  @NonNull
  public final XTextView tvEdit;

  @NonNull
  public final XTextView tvIndex;

  @NonNull
  public final XTextView tvOriginal;

  @NonNull
  public final AppCompatTextView tvSelect;

  @NonNull
  public final XCardTextView tvSelectIndex;

  @NonNull
  public final View viewLine;

  /**
   * Last in the lookup order, so a missing view_pager2 is reported only after the other sixteen
   * lookups have all succeeded.
   */
  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Only bind calls this. The parameters are positional and several share a type, so the
   * constructor call must follow this parameter list exactly, or fields would receive the wrong
   * views without a compile error.
   */
  private FilePickerSelectedPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull XRoundButton btnConfirm, @NonNull XRoundFrameLayout cboxOriginal,
      @NonNull ConstraintLayout clBottomBar, @NonNull ConstraintLayout clToolbar,
      @NonNull XLinearLayout flSelectIndex, @NonNull XImageView ivBack,
      @NonNull XCheckedImageView ivSelectState, @NonNull LinearLayout llOriginal,
      @NonNull RecyclerView rvSelected, @NonNull XStatusBarView statusBarView,
      @NonNull XTextView tvEdit, @NonNull XTextView tvIndex, @NonNull XTextView tvOriginal,
      @NonNull AppCompatTextView tvSelect, @NonNull XCardTextView tvSelectIndex,
      @NonNull View viewLine, @NonNull ViewPager2 viewPager2) {
    // Fields are final and assigned once here, so a binding's view references never change after
    // bind returns.
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.cboxOriginal = cboxOriginal;
    this.clBottomBar = clBottomBar;
    this.clToolbar = clToolbar;
    this.flSelectIndex = flSelectIndex;
    this.ivBack = ivBack;
    this.ivSelectState = ivSelectState;
    this.llOriginal = llOriginal;
    this.rvSelected = rvSelected;
    this.statusBarView = statusBarView;
    this.tvEdit = tvEdit;
    this.tvIndex = tvIndex;
    this.tvOriginal = tvOriginal;
    this.tvSelect = tvSelect;
    this.tvSelectIndex = tvSelectIndex;
    this.viewLine = viewLine;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater does not apply the root's XML layout parameters, so whatever
   * container later receives the view must supply them.
   */
  @NonNull
  public static FilePickerSelectedPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilePickerSelectedPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false passed, the inflater uses parent only to build the root's layout params.
    // Attaching happens in the branch below, which requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dialog_file_picker_selected_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilePickerSelectedPreviewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last assigned value survives the break and
    // can be used to build the error message.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      // The generic return type of findChildViewById makes this an implicit cast: a child with
      // this id but a different class raises ClassCastException rather than the missing-view
      // exception.
      XRoundButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cbox_original;
      XRoundFrameLayout cboxOriginal = ViewBindings.findChildViewById(rootView, id);
      if (cboxOriginal == null) {
        break missingId;
      }

      id = R.id.cl_bottom_bar;
      ConstraintLayout clBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (clBottomBar == null) {
        break missingId;
      }

      id = R.id.cl_toolbar;
      ConstraintLayout clToolbar = ViewBindings.findChildViewById(rootView, id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.fl_select_index;
      XLinearLayout flSelectIndex = ViewBindings.findChildViewById(rootView, id);
      if (flSelectIndex == null) {
        break missingId;
      }

      id = R.id.iv_back;
      XImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_select_state;
      XCheckedImageView ivSelectState = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectState == null) {
        break missingId;
      }

      id = R.id.ll_original;
      LinearLayout llOriginal = ViewBindings.findChildViewById(rootView, id);
      if (llOriginal == null) {
        break missingId;
      }

      id = R.id.rv_selected;
      RecyclerView rvSelected = ViewBindings.findChildViewById(rootView, id);
      if (rvSelected == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      XStatusBarView statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      XTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_index;
      XTextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_original;
      XTextView tvOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginal == null) {
        break missingId;
      }

      id = R.id.tv_select;
      AppCompatTextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tv_select_index;
      XCardTextView tvSelectIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectIndex == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // rootView is cast here, not checked earlier, so a root that is not a ConstraintLayout fails
      // only after all child lookups have passed.
      return new FilePickerSelectedPreviewBinding((ConstraintLayout) rootView, btnConfirm,
          cboxOriginal, clBottomBar, clToolbar, flSelectIndex, ivBack, ivSelectState, llOriginal,
          rvSelected, statusBarView, tvEdit, tvIndex, tvOriginal, tvSelect, tvSelectIndex, viewLine,
          viewPager2);
    }
    // Example: with every view present except tv_select, lookups one through thirteen succeed and
    // the fourteenth stores R.id.tv_select and breaks. The thrown message names that resource, and
    // tv_select_index, view_line and view_pager2 are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
