/*
 * Binds the photo list screen's layout to typed references. The layout is a ConstraintLayout that
 * contains a header, a status bar view, a SmartRefreshLayout, a RecyclerView and a top background
 * view. The inflate methods build the view tree and call bind, and bind also accepts an externally
 * inflated root. bind looks up seven ids in a fixed order and stops at the first one it cannot
 * find, throwing a NullPointerException with that id's resource name. PictorialBookBinding2 looks
 * up the same seven ids in the same order but inflates a different layout and types tvTitle
 * differently.
 */
package app.mirror.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.yuni.common.font.SFProTitleLargeTextView;
import com.app.yuni.mirror.R;
import com.calvilia.xwidget.view.XStatusBarView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBindings;

public final class PhotoListBinding implements ViewBinding {
  /**
   * Private root, reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FrameLayout llHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvPhotos;

  @NonNull
  public final XStatusBarView statusBarView;

  @NonNull
  public final SFProTitleLargeTextView tvTitle;

  /**
   * Plain View, so bind requires only that the id is present.
   */
  @NonNull
  public final View viewTopBg;

  /**
   * Private; reached only from bind once every view is found.
   */
  private PhotoListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull FrameLayout llHeader, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvPhotos, @NonNull XStatusBarView statusBarView,
      @NonNull SFProTitleLargeTextView tvTitle, @NonNull View viewTopBg) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llHeader = llHeader;
    this.refreshLayout = refreshLayout;
    this.rvPhotos = rvPhotos;
    this.statusBarView = statusBarView;
    this.tvTitle = tvTitle;
    this.viewTopBg = viewTopBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoListBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: nothing is attached and the caller adds getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below rather than by the inflater. A non-null parent only lets the root's
    // layout attributes become layout parameters.
    View root = inflater.inflate(R.layout.mirror_photo_list_activity, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Assigning id before each search keeps the failing id available once a break exits this
    // block.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_header;
      FrameLayout llHeader = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      // The cast needs the view under refreshLayout to be a SmartRefreshLayout; another class
      // throws ClassCastException, not the missing-view error.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout =
          (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_photos;
      RecyclerView rvPhotos = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvPhotos == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      XStatusBarView statusBarView = (XStatusBarView) ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // PictorialBookBinding2 reads this same id as a KKSJTextView. Passing a root to the other
      // binding's bind can therefore fail at this cast even when every id is present.
      id = R.id.tv_title;
      SFProTitleLargeTextView tvTitle =
          (SFProTitleLargeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_top_bg;
      View viewTopBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBg == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root must itself be a ConstraintLayout.
      return new PhotoListBinding((ConstraintLayout) rootView, ivBack, llHeader, refreshLayout,
          rvPhotos, statusBarView, tvTitle, viewTopBg);
    }
    // The message uses the resource name of the id held at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
