/*
 * Binds the mirror_item_floor_header layout: a LinearLayout root with a title, a subtitle and an
 * "all" text view. inflate inflates the layout without attaching, adds it to the parent if
 * requested, and then calls bind. bind resolves the three text views by id and builds the binding
 * through the private constructor. A missing view raises a NullPointerException naming its
 * resource id.
 */
package app.mirror.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.yuni.common.font.DDinNumberLargeTextView;
import com.app.yuni.common.font.SFProBodySmallTextView;
import com.app.yuni.mirror.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemFloorHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SFProBodySmallTextView tvAll;

  @NonNull
  public final SFProBodySmallTextView tvFloorSubTitle;

  @NonNull
  public final DDinNumberLargeTextView tvFloorTitle;

  private ItemFloorHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull SFProBodySmallTextView tvAll, @NonNull SFProBodySmallTextView tvFloorSubTitle,
      @NonNull DDinNumberLargeTextView tvFloorTitle) {
    this.rootView = rootView;
    this.tvAll = tvAll;
    this.tvFloorSubTitle = tvFloorSubTitle;
    this.tvFloorTitle = tvFloorTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFloorHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the header is inflated without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFloorHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater returns the LinearLayout itself, which bind then
    // casts.
    View root = inflater.inflate(R.layout.mirror_item_floor_header, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent makes addView throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFloorHeaderBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its id.
    int id;
    // Checked in the order tvAll, tvFloorSubTitle, tvFloorTitle, and the first null one is the one
    // reported.
    missingId: {
      id = R.id.tvAll;
      SFProBodySmallTextView tvAll = (SFProBodySmallTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tvFloorSubTitle;
      SFProBodySmallTextView tvFloorSubTitle = (SFProBodySmallTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFloorSubTitle == null) {
        break missingId;
      }

      id = R.id.tvFloorTitle;
      DDinNumberLargeTextView tvFloorTitle = (DDinNumberLargeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFloorTitle == null) {
        break missingId;
      }

      // The LinearLayout cast runs last, after every child has been found, so a wrong root type
      // throws ClassCastException instead.
      return new ItemFloorHeaderBinding((LinearLayout) rootView, tvAll, tvFloorSubTitle,
          tvFloorTitle);
    }
    // id holds the failed lookup, for example R.id.tvFloorTitle when only the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
