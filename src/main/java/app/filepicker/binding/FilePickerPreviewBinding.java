/*
 * Binds the preview dialog layout, whose ConstraintLayout root holds seventeen required views: two
 * ConstraintLayout containers, a ViewPager2, a RecyclerView, several text, image and round widget
 * views, and a plain View. inflate builds the hierarchy from its layout resource without letting
 * the inflater attach it, optionally adds it to the given parent, and then calls bind. bind
 * resolves each child by id, one after another, and constructs the binding through the private
 * constructor only when all seventeen were found. Otherwise it throws NullPointerException naming
 * the first absent id, so no partly filled binding can exist.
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

public final class FilePickerPreviewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; typed as ConstraintLayout because bind casts the
   * given root view to that type.
   */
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

  /**
   * Typed as plain View, so the lookup for view_line accepts a view of any class under that id.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Stores each argument as given. The argument order in the call from bind must match this list,
   * because several parameters share a type (three XTextView, two ConstraintLayout) and a swap
   * would still compile.
   */
  private FilePickerPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull XRoundButton btnConfirm,
      @NonNull XRoundFrameLayout cboxOriginal, @NonNull ConstraintLayout clBottomBar,
      @NonNull ConstraintLayout clToolbar, @NonNull XLinearLayout flSelectIndex,
      @NonNull XImageView ivBack, @NonNull XCheckedImageView ivSelectState,
      @NonNull LinearLayout llOriginal, @NonNull RecyclerView rvSelected,
      @NonNull XStatusBarView statusBarView, @NonNull XTextView tvEdit, @NonNull XTextView tvIndex,
      @NonNull XTextView tvOriginal, @NonNull AppCompatTextView tvSelect,
      @NonNull XCardTextView tvSelectIndex, @NonNull View viewLine,
      @NonNull ViewPager2 viewPager2) {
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

  @NonNull
  public static FilePickerPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is detached and
    // the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilePickerPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the root; when attachToParent is true the code adds it
    // through parent.addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_file_picker_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilePickerPreviewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the return to the shared exception code
    // below, with id still set to the missing view's id.
    missingId: {
      id = R.id.btn_confirm;
      // findChildViewById searches only the children of rootView. Its generic return type makes
      // this an implicit cast, so a child with this id but another class raises
      // ClassCastException.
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

      // Reached only when all seventeen lookups succeeded; the cast of rootView to
      // ConstraintLayout throws ClassCastException if bind was given a root of another type.
      return new FilePickerPreviewBinding((ConstraintLayout) rootView, btnConfirm, cboxOriginal,
          clBottomBar, clToolbar, flSelectIndex, ivBack, ivSelectState, llOriginal, rvSelected,
          statusBarView, tvEdit, tvIndex, tvOriginal, tvSelect, tvSelectIndex, viewLine, viewPager2);
    }
    // Example: if fl_select_index is absent, the first four lookups succeed and the fifth breaks
    // with id equal to R.id.fl_select_index. The message then ends with that resource's
    // package:type/entry name, and the later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
