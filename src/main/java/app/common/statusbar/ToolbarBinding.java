/*
 * Binds the base toolbar layout, whose root is a CompatToolBar containing a title text and an
 * image view named ivAddIdol. inflate builds the tree and passes it to bind, which reuses the root
 * as baseCompatToolbar and resolves the two children by id, throwing if either is missing.
 */
package app.common.statusbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.app.yuni.common.font.KKSJTextView;
import com.app.yuni.widget.CompatToolBar;
import com.app.yuni.widget.R;
import androidx.viewbinding.ViewBindings;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final CompatToolBar rootView;

  /**
   * The same instance as rootView, because bind passes the root for both.
   */
  @NonNull
  public final CompatToolBar baseCompatToolbar;

  @NonNull
  public final KKSJTextView baseTvTitle;

  @NonNull
  public final AppCompatImageView ivAddIdol;

  private ToolbarBinding(@NonNull CompatToolBar rootView, @NonNull CompatToolBar baseCompatToolbar,
      @NonNull KKSJTextView baseTvTitle, @NonNull AppCompatImageView ivAddIdol) {
    this.rootView = rootView;
    this.baseCompatToolbar = baseCompatToolbar;
    this.baseTvTitle = baseTvTitle;
    this.ivAddIdol = ivAddIdol;
  }

  @Override
  @NonNull
  public CompatToolBar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated detached, with parent giving layout params only, then added by hand when
   * requested. A null parent with attachToParent true throws NullPointerException.
   */
  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_include_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // The cast comes first, so a root that is not a CompatToolBar throws ClassCastException before
    // any child is checked.
    CompatToolBar compatToolBar = (CompatToolBar) rootView;

    // On a missing child view, id holds its resource id for the error message.
    int id;
    // Title, then icon; a null lookup leaves the block with id naming that view.
    missingId: {
      id = R.id.base_tv_title;
      KKSJTextView baseTvTitle = (KKSJTextView) ViewBindings.findChildViewById(rootView, id);
      if (baseTvTitle == null) {
        break missingId;
      }

      id = R.id.iv_add_idol;
      AppCompatImageView ivAddIdol = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAddIdol == null) {
        break missingId;
      }

      return new ToolbarBinding((CompatToolBar) rootView, compatToolBar, baseTvTitle, ivAddIdol);
    }
    // Example: a toolbar without iv_add_idol gets here with id equal to R.id.iv_add_idol, which
    // the message names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
