/*
 * Binds the search layout: a styled title text view, a custom loading view, a plain glow view and
 * a PAG image view under a ConstraintLayout root. bind resolves all four children before the
 * private constructor runs, so a holder exists only once every field is found. The two inflate
 * overloads differ only in whether a parent is supplied and attached. If any child is absent, the
 * code throws a NullPointerException naming the first id it failed to find.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yuni.common.font.KKSJTextView;
import com.app.yuni.home.R;
import com.app.yuni.home.widget.HomeSearchLoadingView;

import org.libpag.PAGImageView;

/** View binding for home_search_idol_activity.xml. */
public final class SearchIdolActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KKSJTextView tvLoadingTitle;

  @NonNull
  public final HomeSearchLoadingView vSearchLoading;

  /**
   * Typed only as View, so anything beyond the base View API needs a cast by the caller.
   */
  @NonNull
  public final View vTopGlow;

  @NonNull
  public final PAGImageView vpIdolPag;

  private SearchIdolActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull KKSJTextView tvLoadingTitle, @NonNull HomeSearchLoadingView vSearchLoading,
      @NonNull View vTopGlow, @NonNull PAGImageView vpIdolPag) {
    this.rootView = rootView;
    this.tvLoadingTitle = tvLoadingTitle;
    this.vSearchLoading = vSearchLoading;
    this.vTopGlow = vTopGlow;
    this.vpIdolPag = vpIdolPag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchIdolActivityBinding bind(@NonNull View view) {
    int id;
    // Lookups run tv_loading_title, v_search_loading, v_top_glow, then vp_idol_pag; reordering
    // them changes which id is reported when several are absent.
    missingId: {
      id = R.id.tv_loading_title;
      KKSJTextView tvLoadingTitle = ViewBindings.findChildViewById(view, id);
      if (tvLoadingTitle == null) {
        break missingId;
      }

      id = R.id.v_search_loading;
      HomeSearchLoadingView vSearchLoading = ViewBindings.findChildViewById(view, id);
      if (vSearchLoading == null) {
        break missingId;
      }

      id = R.id.v_top_glow;
      View vTopGlow = ViewBindings.findChildViewById(view, id);
      if (vTopGlow == null) {
        break missingId;
      }

      id = R.id.vp_idol_pag;
      PAGImageView vpIdolPag = ViewBindings.findChildViewById(view, id);
      if (vpIdolPag == null) {
        break missingId;
      }

      return new SearchIdolActivityBinding((ConstraintLayout) view, tvLoadingTitle,
          vSearchLoading, vTopGlow, vpIdolPag);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SearchIdolActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchIdolActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView runs before bind, so when a child is absent the root has already been added to
    // parent by the time the exception escapes.
    View root = inflater.inflate(R.layout.home_search_idol_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
