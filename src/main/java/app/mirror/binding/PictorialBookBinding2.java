/*
 * Binds the pictorial book screen's layout to typed references for seven child views under a
 * ConstraintLayout root. The inflate methods create the tree from mirror_pictorial_book_activity
 * and pass its root to bind, which can also be given a root inflated elsewhere. bind checks the
 * ids in a fixed order and returns a binding only when every one is found. Otherwise it throws a
 * NullPointerException naming the first absent id. The ids and their order match PhotoListBinding,
 * but tvTitle here is a KKSJTextView.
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

import com.app.yuni.common.font.KKSJTextView;
import com.app.yuni.mirror.R;
import com.calvilia.xwidget.view.XStatusBarView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBindings;

public final class PictorialBookBinding2 implements ViewBinding {
  /**
   * Root kept private; getRoot is its only accessor.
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

  /**
   * Same id as PhotoListBinding's tvTitle, but typed as KKSJTextView.
   */
  @NonNull
  public final KKSJTextView tvTitle;

  /**
   * Only its presence is checked, since no cast is applied.
   */
  @NonNull
  public final View viewTopBg;

  /**
   * Private; bind is the one caller and passes only views it has found.
   */
  private PictorialBookBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull FrameLayout llHeader, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvPhotos, @NonNull XStatusBarView statusBarView,
      @NonNull KKSJTextView tvTitle, @NonNull View viewTopBg) {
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
  public static PictorialBookBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Neither parent nor attachment; the caller must place getRoot into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictorialBookBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when parent is given, so the inflater only derives layout
    // parameters from parent and leaves attaching to the next step.
    View root = inflater.inflate(R.layout.mirror_pictorial_book_activity, parent, false);
    if (attachToParent) {
      // Dereferences parent, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictorialBookBinding2 bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // A break from any step skips construction, and id then holds the id whose lookup returned
    // null.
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

      // The view found under refreshLayout must be a SmartRefreshLayout; any other class throws
      // ClassCastException rather than the missing-view error.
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

      id = R.id.tv_title;
      // A root whose tv_title view is of another class, such as one built for PhotoListBinding,
      // can fail here even though the id exists.
      KKSJTextView tvTitle = (KKSJTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_top_bg;
      View viewTopBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBg == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed, and the root cast needs a ConstraintLayout at
      // the top of the layout.
      return new PictorialBookBinding2((ConstraintLayout) rootView, ivBack, llHeader, refreshLayout,
          rvPhotos, statusBarView, tvTitle, viewTopBg);
    }
    // The id from the break becomes a resource name, so the thrown message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
