/*
 * Binds the user item layout, a LinearLayout root with a flSel child and a large custom-font name
 * label. It uses the same inflate-then-bind path as the other bindings, and a missing child raises
 * a NullPointerException naming its ID.
 */
package app.mirror.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yuni.common.font.SFProBodyLargeTextView;
import com.app.yuni.mirror.R;

public final class UserItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so the layout may use any view class for this ID, and bind performs no
   * cast on it.
   */
  @NonNull
  public final View flSel;

  @NonNull
  public final SFProBodyLargeTextView tvName;

  private UserItemBinding(@NonNull LinearLayout rootView, @NonNull View flSel,
      @NonNull SFProBodyLargeTextView tvName) {
    this.rootView = rootView;
    this.flSel = flSel;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root for bind. The optional
    // parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.mirror_item_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.flSel;
      // With no cast, this lookup can only fail on a missing ID, which sends R.id.flSel to the
      // error message.
      View flSel = ViewBindings.findChildViewById(rootView, id);
      if (flSel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      SFProBodyLargeTextView tvName = (SFProBodyLargeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The LinearLayout cast of the root comes only after both lookups have succeeded.
      return new UserItemBinding((LinearLayout) rootView, flSel, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
