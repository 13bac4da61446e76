/*
 * Holds the views of the rekindle card screen, rooted at a FrameLayout, and exposes eight typed
 * children. Both inflate overloads produce a root view and hand it to bind. bind finds each child
 * by id in a fixed order and creates the binding only when all eight are present. If one is
 * missing, it throws an exception that names the missing id instead of returning a partly filled
 * object.
 */
package app.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yuni.common.font.KKSJTextView;
import com.app.yuni.common.font.SFProBodyMediumTextView;
import com.app.yuni.message.R;

public final class RekindleCardFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; its type is fixed by the cast in bind, which fails with
   * ClassCastException if the layout root is not a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Like the other public fields, this is final and non-null once bind returns, so callers can use
   * it without checks.
   */
  @NonNull
  public final KKSJTextView btnUse;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView layoutCardShadow;

  @NonNull
  public final ConstraintLayout rekindlePanel;

  @NonNull
  public final SFProBodyMediumTextView tvCardCount;

  @NonNull
  public final AppCompatImageView tvInfoAction;

  @NonNull
  public final SFProBodyMediumTextView tvTip;

  @NonNull
  public final AppCompatImageView tvTitle;

  /**
   * Only reachable through bind, which passes a view for every argument, so none is null.
   */
  private RekindleCardFragmentBinding(@NonNull FrameLayout rootView, @NonNull KKSJTextView btnUse,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView layoutCardShadow,
      @NonNull ConstraintLayout rekindlePanel, @NonNull SFProBodyMediumTextView tvCardCount,
      @NonNull AppCompatImageView tvInfoAction, @NonNull SFProBodyMediumTextView tvTip,
      @NonNull AppCompatImageView tvTitle) {
    this.rootView = rootView;
    this.btnUse = btnUse;
    this.ivBack = ivBack;
    this.layoutCardShadow = layoutCardShadow;
    this.rekindlePanel = rekindlePanel;
    this.tvCardCount = tvCardCount;
    this.tvInfoAction = tvInfoAction;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RekindleCardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach. The resulting root has no layout params until
    // something adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RekindleCardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here: attaching through the inflater would make it return the
    // parent, and bind needs the card's own root.
    View root = inflater.inflate(R.layout.message_rekindle_card_fragment, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RekindleCardFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. id is assigned
    // before each search, so on exit it holds exactly the id that returned null. If rekindle_panel
    // is absent, for example, btn_use, iv_back and layout_card_shadow are found first, the break
    // leaves id at R.id.rekindle_panel, and tv_card_count and the later ids are not searched.
    missingId: {
      id = R.id.btn_use;
      // The cast assumes the view with this id has this class. A view of another class with the
      // same id throws ClassCastException rather than taking the missing-view path.
      KKSJTextView btnUse = (KKSJTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnUse == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_card_shadow;
      AppCompatImageView layoutCardShadow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (layoutCardShadow == null) {
        break missingId;
      }

      id = R.id.rekindle_panel;
      ConstraintLayout rekindlePanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rekindlePanel == null) {
        break missingId;
      }

      id = R.id.tv_card_count;
      SFProBodyMediumTextView tvCardCount = (SFProBodyMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCardCount == null) {
        break missingId;
      }

      id = R.id.tv_info_action;
      AppCompatImageView tvInfoAction = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvInfoAction == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      SFProBodyMediumTextView tvTip = (SFProBodyMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatImageView tvTitle = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new RekindleCardFragmentBinding((FrameLayout) rootView, btnUse, ivBack, layoutCardShadow,
          rekindlePanel, tvCardCount, tvInfoAction, tvTip, tvTitle);
    }
    // Reached only through a break. The name comes from the resources of the root view, in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
