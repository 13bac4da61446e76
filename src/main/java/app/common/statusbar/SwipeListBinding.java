/*
 * Wraps a layout whose only view is a SwipeMenuRecyclerView and exposes it both as the root and as
 * list. No child lookup is needed, so bind only checks for null and casts.
 */
package app.common.statusbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.yuni.widget.R;
import com.app.yuni.widget.recycler.SwipeMenuRecyclerView;

public final class SwipeListBinding implements ViewBinding {
  @NonNull
  private final SwipeMenuRecyclerView rootView;

  @NonNull
  public final SwipeMenuRecyclerView list;

  private SwipeListBinding(@NonNull SwipeMenuRecyclerView rootView,
      @NonNull SwipeMenuRecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public SwipeMenuRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so parent supplies layout params only, then attaches by hand. A null parent
   * with attachToParent true throws NullPointerException at addView.
   */
  @NonNull
  public static SwipeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_swipe_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeListBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with message rootView before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the list, so list and rootView end up the same object. A root of another type
    // throws ClassCastException here.
    SwipeMenuRecyclerView swipeMenuRecyclerView = (SwipeMenuRecyclerView) rootView;

    return new SwipeListBinding((SwipeMenuRecyclerView) rootView, swipeMenuRecyclerView);
  }
}
