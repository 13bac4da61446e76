/*
 * Wraps the inflated look-item layout so callers reach its round image view through a typed field
 * instead of repeated id lookups. Both inflate paths end in bind, which finds the image child,
 * casts the root to FrameLayout and builds the holder. If the child is absent, bind throws a
 * NullPointerException that names the child by its resource name.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yuni.home.R;
import com.calvilia.xwidget.roundview.XRoundImageView;

/** View binding for home_item_idol_profile_look.xml. */
public final class ItemIdolProfileLookBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final XRoundImageView ivLook;

  private ItemIdolProfileLookBinding(@NonNull FrameLayout rootView,
      @NonNull XRoundImageView ivLook) {
    this.rootView = rootView;
    this.ivLook = ivLook;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIdolProfileLookBinding bind(@NonNull View view) {
    int id;
    // The labeled block lets a failed lookup jump past the return to the throw, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.iv_look;
      XRoundImageView ivLook = ViewBindings.findChildViewById(view, id);
      if (ivLook == null) {
        break missingId;
      }

      return new ItemIdolProfileLookBinding((FrameLayout) view, ivLook);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemIdolProfileLookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIdolProfileLookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets parent supply layout params for the root; the
    // view is attached by the addView below only when the caller asks.
    View root = inflater.inflate(R.layout.home_item_idol_profile_look, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
