/*
 * Binds the swipe menu item layout: a FrameLayout root with a LinearLayout group and three text
 * views named confirm, delete and pin. inflate creates the tree and bind resolves each view by id,
 * throwing if any is absent. As a result, every public field is set once bind returns.
 */
package app.common.statusbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.yuni.widget.R;
import androidx.viewbinding.ViewBindings;

public final class SwipeMenuItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView menuConfirm;

  @NonNull
  public final TextView menuDelete;

  @NonNull
  public final LinearLayout menuGroupNormal;

  @NonNull
  public final TextView menuPin;

  private SwipeMenuItemBinding(@NonNull FrameLayout rootView, @NonNull TextView menuConfirm,
      @NonNull TextView menuDelete, @NonNull LinearLayout menuGroupNormal,
      @NonNull TextView menuPin) {
    this.rootView = rootView;
    this.menuConfirm = menuConfirm;
    this.menuDelete = menuDelete;
    this.menuGroupNormal = menuGroupNormal;
    this.menuPin = menuPin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root detached and without container layout params.
   */
  @NonNull
  public static SwipeMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false even when attaching, so parent only shapes layout params before addView.
   * A null parent here throws NullPointerException.
   */
  @NonNull
  public static SwipeMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_swipe_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks confirm, delete, group and pin in that order, and the root is cast to FrameLayout only
   * after all four are found.
   */
  @NonNull
  public static SwipeMenuItemBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id for the error message.
    int id;
    // A null lookup jumps past the constructor call with id left at the failing view's id.
    missingId: {
      id = R.id.menu_confirm;
      TextView menuConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (menuConfirm == null) {
        break missingId;
      }

      id = R.id.menu_delete;
      TextView menuDelete = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (menuDelete == null) {
        break missingId;
      }

      id = R.id.menu_group_normal;
      LinearLayout menuGroupNormal = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (menuGroupNormal == null) {
        break missingId;
      }

      id = R.id.menu_pin;
      TextView menuPin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (menuPin == null) {
        break missingId;
      }

      return new SwipeMenuItemBinding((FrameLayout) rootView, menuConfirm, menuDelete,
          menuGroupNormal, menuPin);
    }
    // Example: a tree with menu_confirm and menu_delete but no menu_group_normal reaches here with
    // id equal to R.id.menu_group_normal, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
