/*
 * Binds a pull-to-refresh list layout whose root is a SmartRefreshLayout holding a
 * YuniRefreshHeader and a SwipeMenuRecyclerView. inflate builds the tree and hands it to bind,
 * which resolves the list and the header by id and reuses the root as the refresh layout. Callers
 * get the root and both children through one object.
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
import com.app.yuni.widget.refresh.YuniRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import androidx.viewbinding.ViewBindings;

public final class RecyclerLayoutBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final SwipeMenuRecyclerView baseBodyRv;

  /**
   * The same instance as rootView, exposed under its own name by bind.
   */
  @NonNull
  public final SmartRefreshLayout baseFreshlayout;

  @NonNull
  public final YuniRefreshHeader baseRefreshHeader;

  private RecyclerLayoutBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SwipeMenuRecyclerView baseBodyRv, @NonNull SmartRefreshLayout baseFreshlayout,
      @NonNull YuniRefreshHeader baseRefreshHeader) {
    this.rootView = rootView;
    this.baseBodyRv = baseBodyRv;
    this.baseFreshlayout = baseFreshlayout;
    this.baseRefreshHeader = baseRefreshHeader;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so parent only gives layout params, then attaches by hand if asked.
   * attachToParent true with a null parent throws NullPointerException.
   */
  @NonNull
  public static RecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_layout_recycleview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerLayoutBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id for the error message.
    int id;
    // The list is looked up before the root is cast, so a wrong root type that also lacks
    // base_body_rv reports the missing id rather than failing the cast.
    missingId: {
      id = R.id.base_body_rv;
      SwipeMenuRecyclerView baseBodyRv = (SwipeMenuRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (baseBodyRv == null) {
        break missingId;
      }

      // The refresh layout is the root itself, so this step does no lookup and cannot break out of
      // the block.
      SmartRefreshLayout baseFreshlayout = (SmartRefreshLayout) rootView;

      id = R.id.base_refresh_header;
      YuniRefreshHeader baseRefreshHeader = (YuniRefreshHeader) ViewBindings.findChildViewById(rootView, id);
      if (baseRefreshHeader == null) {
        break missingId;
      }

      return new RecyclerLayoutBinding((SmartRefreshLayout) rootView, baseBodyRv, baseFreshlayout,
          baseRefreshHeader);
    }
    // Example: a SmartRefreshLayout root lacking base_refresh_header gets here with id equal to
    // R.id.base_refresh_header, and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
