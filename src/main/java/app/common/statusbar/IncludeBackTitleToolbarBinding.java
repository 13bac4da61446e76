/*
 * Binds the back-and-title toolbar layout: a ConstraintLayout root holding a back icon, an
 * XStatusBarView and a title text. The inflate overloads create the tree and pass its root to
 * bind, which resolves the three children by id. bind also works on a tree that another layout
 * already holds. A missing child aborts binding with an exception naming its id.
 */
package app.common.statusbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.yuni.common.font.SFProSubtitleLargeTextView;
import com.app.yuni.widget.R;
import com.calvilia.xwidget.view.XStatusBarView;
import androidx.viewbinding.ViewBindings;

public final class IncludeBackTitleToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView baseIvBack;

  @NonNull
  public final XStatusBarView baseStatusBarView;

  @NonNull
  public final SFProSubtitleLargeTextView baseTvNavTitle;

  private IncludeBackTitleToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView baseIvBack, @NonNull XStatusBarView baseStatusBarView,
      @NonNull SFProSubtitleLargeTextView baseTvNavTitle) {
    this.rootView = rootView;
    this.baseIvBack = baseIvBack;
    this.baseStatusBarView = baseStatusBarView;
    this.baseTvNavTitle = baseTvNavTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent; the returned root is detached and has no container layout params.
   */
  @NonNull
  public static IncludeBackTitleToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false so parent only contributes layout params, then the root is added
   * manually. A null parent with attachToParent true fails at addView.
   */
  @NonNull
  public static IncludeBackTitleToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_include_back_title_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the back icon, the status bar view and the title in that order. Only the first
   * missing one is reported because the block is left at once. The root is cast to
   * ConstraintLayout only at the end, so a wrong root type with every child present throws
   * ClassCastException there.
   */
  @NonNull
  public static IncludeBackTitleToolbarBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.base_iv_back;
      AppCompatImageView baseIvBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (baseIvBack == null) {
        break missingId;
      }

      id = R.id.base_status_bar_view;
      XStatusBarView baseStatusBarView = (XStatusBarView) ViewBindings.findChildViewById(rootView, id);
      if (baseStatusBarView == null) {
        break missingId;
      }

      id = R.id.base_tv_nav_title;
      SFProSubtitleLargeTextView baseTvNavTitle = (SFProSubtitleLargeTextView) ViewBindings.findChildViewById(rootView, id);
      if (baseTvNavTitle == null) {
        break missingId;
      }

      return new IncludeBackTitleToolbarBinding((ConstraintLayout) rootView, baseIvBack,
          baseStatusBarView, baseTvNavTitle);
    }
    // Example: a root lacking base_tv_nav_title reaches here with id equal to
    // R.id.base_tv_nav_title, and the message ends in id/base_tv_nav_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
