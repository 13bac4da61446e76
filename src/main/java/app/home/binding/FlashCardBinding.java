/*
 * Binds a flash card whose ConstraintLayout root also serves as the clFlashEntry field, alongside
 * an arrow image, two LinearLayouts, two KKSJTextViews and two plain Views. The inflate overloads
 * expand home_include_flash_card and call bind. bind takes the root directly for clFlashEntry,
 * then looks up the six remaining children in order and throws with the first one that is missing.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yuni.common.font.KKSJTextView;
import com.app.yuni.home.R;

public final class FlashCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as the root, so changes made through clFlashEntry and through getRoot
   * affect one view.
   */
  @NonNull
  public final ConstraintLayout clFlashEntry;

  @NonNull
  public final AppCompatImageView ivFlashArrow;

  @NonNull
  public final LinearLayout llFlashContent;

  @NonNull
  public final LinearLayout llFlashTag;

  @NonNull
  public final KKSJTextView tvFlashDesc;

  @NonNull
  public final KKSJTextView tvFlashIdolName;

  @NonNull
  public final View vFlashCardBg;

  @NonNull
  public final View vFlashDot;

  private FlashCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFlashEntry, @NonNull AppCompatImageView ivFlashArrow,
      @NonNull LinearLayout llFlashContent, @NonNull LinearLayout llFlashTag,
      @NonNull KKSJTextView tvFlashDesc, @NonNull KKSJTextView tvFlashIdolName,
      @NonNull View vFlashCardBg, @NonNull View vFlashDot) {
    this.rootView = rootView;
    this.clFlashEntry = clFlashEntry;
    this.ivFlashArrow = ivFlashArrow;
    this.llFlashContent = llFlashContent;
    this.llFlashTag = llFlashTag;
    this.tvFlashDesc = tvFlashDesc;
    this.tvFlashIdolName = tvFlashIdolName;
    this.vFlashCardBg = vFlashCardBg;
    this.vFlashDot = vFlashDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlashCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlashCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_include_flash_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlashCardBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported.
    int id;
    missingId: {
      // The root is cast rather than looked up, so no id is set and no missing-id break can happen
      // before the first lookup; a root that is not a ConstraintLayout throws ClassCastException
      // here.
      ConstraintLayout clFlashEntry = (ConstraintLayout) rootView;

      // From here, a null result leaves id at the failed lookup; for example, if iv_flash_arrow
      // and ll_flash_content resolve but ll_flash_tag does not, the exception reports
      // ll_flash_tag.
      id = R.id.iv_flash_arrow;
      AppCompatImageView ivFlashArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFlashArrow == null) {
        break missingId;
      }

      id = R.id.ll_flash_content;
      LinearLayout llFlashContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFlashContent == null) {
        break missingId;
      }

      id = R.id.ll_flash_tag;
      LinearLayout llFlashTag = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFlashTag == null) {
        break missingId;
      }

      id = R.id.tv_flash_desc;
      KKSJTextView tvFlashDesc = (KKSJTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFlashDesc == null) {
        break missingId;
      }

      id = R.id.tv_flash_idol_name;
      KKSJTextView tvFlashIdolName = (KKSJTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFlashIdolName == null) {
        break missingId;
      }

      id = R.id.v_flash_card_bg;
      // No cast is applied, so any view type carrying this id satisfies the lookup.
      View vFlashCardBg = ViewBindings.findChildViewById(rootView, id);
      if (vFlashCardBg == null) {
        break missingId;
      }

      id = R.id.v_flash_dot;
      View vFlashDot = ViewBindings.findChildViewById(rootView, id);
      if (vFlashDot == null) {
        break missingId;
      }

      // rootView and clFlashEntry are passed as the same instance, filling both the private root
      // and the public field.
      return new FlashCardBinding((ConstraintLayout) rootView, clFlashEntry, ivFlashArrow,
          llFlashContent, llFlashTag, tvFlashDesc, tvFlashIdolName, vFlashCardBg, vFlashDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
