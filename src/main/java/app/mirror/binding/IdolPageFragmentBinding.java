/*
 * Binds the mirror_idol_page_fragment layout: a SmartRefreshLayout root containing a Banner and a
 * LinearLayout of floors. Both inflate overloads inflate detached, optionally attach to the
 * parent, and hand the root to bind. bind finds banner and llFloorsContainer by id before
 * constructing the binding. The refresh layout is the root itself, so getRoot and refreshLayout
 * return one object.
 */
package app.mirror.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.yuni.mirror.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IdolPageFragmentBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final LinearLayout llFloorsContainer;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private IdolPageFragmentBinding(@NonNull SmartRefreshLayout rootView, @NonNull Banner banner,
      @NonNull LinearLayout llFloorsContainer, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.banner = banner;
    this.llFloorsContainer = llFloorsContainer;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdolPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdolPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced false so the inflater returns the layout root and not the parent;
    // the root is added to the parent below only on request.
    View root = inflater.inflate(R.layout.mirror_idol_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdolPageFragmentBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = (Banner) ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // llFloorsContainer is looked up only after banner is found, so when both are missing the
      // error names banner.
      id = R.id.llFloorsContainer;
      LinearLayout llFloorsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFloorsContainer == null) {
        break missingId;
      }

      // The root view is the refresh layout itself.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;
      // The root cast comes after both lookups, so a missing child is reported before a wrong root
      // type would raise ClassCastException.
      return new IdolPageFragmentBinding(refreshLayout, banner, llFloorsContainer,
          refreshLayout);
    }
    // id still holds whichever lookup failed, and getResourceName turns it into a readable
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
