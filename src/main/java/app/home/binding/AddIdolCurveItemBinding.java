/*
 * Binds an item layout whose FrameLayout root contains an avatar host frame, three
 * AppCompatImageViews, a LinearLayout, a ConstraintLayout and two custom-font text views. The
 * inflate overloads expand home_item_add_idol_curve and delegate to bind. bind looks up the eight
 * children in a fixed order and either returns a binding holding all of them or throws for the
 * first missing id.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yuni.common.font.BadriyahGradientTextView;
import com.app.yuni.common.font.KKSJTextView;
import com.app.yuni.home.R;

public final class AddIdolCurveItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public view field is non-null after construction, because the private constructor is
   * reached only when all eight lookups succeed.
   */
  @NonNull
  public final FrameLayout flAvatarHost;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivEnter;

  @NonNull
  public final AppCompatImageView ivSelect;

  @NonNull
  public final LinearLayout layoutPill;

  @NonNull
  public final ConstraintLayout layoutTextStack;

  @NonNull
  public final BadriyahGradientTextView tvBrand;

  @NonNull
  public final KKSJTextView tvIdolName;

  private AddIdolCurveItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flAvatarHost, @NonNull AppCompatImageView ivAvatar,
      @NonNull AppCompatImageView ivEnter, @NonNull AppCompatImageView ivSelect,
      @NonNull LinearLayout layoutPill, @NonNull ConstraintLayout layoutTextStack,
      @NonNull BadriyahGradientTextView tvBrand, @NonNull KKSJTextView tvIdolName) {
    this.rootView = rootView;
    this.flAvatarHost = flAvatarHost;
    this.ivAvatar = ivAvatar;
    this.ivEnter = ivEnter;
    this.ivSelect = ivSelect;
    this.layoutPill = layoutPill;
    this.layoutTextStack = layoutTextStack;
    this.tvBrand = tvBrand;
    this.tvIdolName = tvIdolName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddIdolCurveItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the item is created detached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddIdolCurveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false lets the inflater derive layout params
    // while attaching happens separately below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.home_item_add_idol_curve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddIdolCurveItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported.
    int id;
    // Lookups run top to bottom and stop at the first null; for example, if fl_avatar_host and
    // iv_avatar resolve but iv_enter does not, id holds R.id.iv_enter when control leaves the
    // block, and the exception carries its resource name.
    missingId: {
      id = R.id.fl_avatar_host;
      FrameLayout flAvatarHost = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flAvatarHost == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_enter;
      AppCompatImageView ivEnter = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEnter == null) {
        break missingId;
      }

      id = R.id.iv_select;
      AppCompatImageView ivSelect = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.layout_pill;
      LinearLayout layoutPill = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPill == null) {
        break missingId;
      }

      id = R.id.layout_text_stack;
      ConstraintLayout layoutTextStack = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTextStack == null) {
        break missingId;
      }

      id = R.id.tv_brand;
      BadriyahGradientTextView tvBrand = (BadriyahGradientTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBrand == null) {
        break missingId;
      }

      id = R.id.tv_idol_name;
      KKSJTextView tvIdolName = (KKSJTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIdolName == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException if the bound view has another
      // type, even after every child was found.
      return new AddIdolCurveItemBinding((FrameLayout) rootView, flAvatarHost, ivAvatar, ivEnter,
          ivSelect, layoutPill, layoutTextStack, tvBrand, tvIdolName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
