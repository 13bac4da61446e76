/*
 * Binds a tab item made of a circular avatar image, a halo view and a nested FrameLayout, all
 * inside a FrameLayout root. Callers keep the holder and reach each child through its final field,
 * rather than calling findViewById on every update. bind throws a NullPointerException naming the
 * first absent id, checking fl_checked, iv_avatar and v_flash_halo in that order.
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
import com.app.yuni.home.widget.HomeFlashHaloView;
import com.calvilia.xwidget.roundview.XCircleImageView;

/** View binding for home_item_idol_tab.xml. */
public final class ItemIdolTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This FrameLayout is a different view from rootView; the two share a type, so only the id
   * lookup in bind tells them apart.
   */
  @NonNull
  public final FrameLayout flChecked;

  @NonNull
  public final XCircleImageView ivAvatar;

  @NonNull
  public final HomeFlashHaloView vFlashHalo;

  private ItemIdolTabBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flChecked,
      @NonNull XCircleImageView ivAvatar, @NonNull HomeFlashHaloView vFlashHalo) {
    this.rootView = rootView;
    this.flChecked = flChecked;
    this.ivAvatar = ivAvatar;
    this.vFlashHalo = vFlashHalo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIdolTabBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.fl_checked;
      FrameLayout flChecked = ViewBindings.findChildViewById(view, id);
      if (flChecked == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      XCircleImageView ivAvatar = ViewBindings.findChildViewById(view, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.v_flash_halo;
      HomeFlashHaloView vFlashHalo = ViewBindings.findChildViewById(view, id);
      if (vFlashHalo == null) {
        break missingId;
      }

      return new ItemIdolTabBinding((FrameLayout) view, flChecked, ivAvatar, vFlashHalo);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemIdolTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIdolTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent receives root through addView, which keeps the layout
    // params produced from parent during inflation.
    View root = inflater.inflate(R.layout.home_item_idol_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
