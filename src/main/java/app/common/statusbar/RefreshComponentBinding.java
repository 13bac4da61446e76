/*
 * Adds the refresh loading component's views into a caller's container and exposes the
 * YuniRefreshLoadingView found there. Unlike a detached inflate, inflate binds the parent itself,
 * so getRoot returns the caller's container and no separate root exists.
 */
package app.common.statusbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.app.yuni.widget.R;
import com.app.yuni.widget.refresh.YuniRefreshLoadingView;
import androidx.viewbinding.ViewBindings;

/**
 * 下拉刷新布局组件.
 */
public final class RefreshComponentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final YuniRefreshLoadingView viewRefreshLoading;

  private RefreshComponentBinding(@NonNull View rootView,
      @NonNull YuniRefreshLoadingView viewRefreshLoading) {
    this.rootView = rootView;
    this.viewRefreshLoading = viewRefreshLoading;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The explicit check makes a null parent throw NullPointerException with message parent before
   * inflation starts. The two-argument inflate attaches the inflated content to parent, and parent
   * is then bound as the root.
   */
  @NonNull
  public static RefreshComponentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.base_yuni_refresh_component, parent);
    return bind(parent);
  }

  /**
   * rootView here is the container that received the component, and the lookup searches its
   * descendants for view_refresh_loading.
   */
  @NonNull
  public static RefreshComponentBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.view_refresh_loading;
      YuniRefreshLoadingView viewRefreshLoading = (YuniRefreshLoadingView) ViewBindings.findChildViewById(rootView, id);
      if (viewRefreshLoading == null) {
        break missingId;
      }

      return new RefreshComponentBinding(rootView, viewRefreshLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
