/*
 * Binds the rekindle card guide screen: a FrameLayout root with thirteen required children,
 * including two panels, three instruction lines, two source lines and their headings. Callers use
 * an inflate overload or bind on an existing view. Both routes end in bind, which checks each id
 * in turn and builds the binding only after every lookup has succeeded. The first missing child
 * aborts the whole bind with an exception that carries its resource name, so a returned binding
 * always has every field set.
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
import com.app.yuni.common.font.SFProBodySmallTextView;
import com.app.yuni.common.font.SFProTitleExtraLargeTextView;
import com.app.yuni.message.R;

public final class RekindleCardGuideFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the given view to FrameLayout, so a layout with another
   * root type fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final KKSJTextView btnUse;

  @NonNull
  public final AppCompatImageView ivCloseAction;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final ConstraintLayout rekindleGuidePanel;

  @NonNull
  public final SFProTitleExtraLargeTextView tvBgWord;

  /**
   * tvInstruction1 to tvInstruction3 and tvSource1 and tvSource2 are separate fields looked up in
   * numeric order, not a collection. Adding a fourth line means adding a field, a constructor
   * argument and a lookup in bind.
   */
  @NonNull
  public final SFProBodySmallTextView tvInstruction1;

  @NonNull
  public final SFProBodySmallTextView tvInstruction2;

  @NonNull
  public final SFProBodySmallTextView tvInstruction3;

  @NonNull
  public final SFProBodyMediumTextView tvInstructionTitle;

  @NonNull
  public final SFProBodySmallTextView tvSource1;

  @NonNull
  public final SFProBodySmallTextView tvSource2;

  @NonNull
  public final SFProBodyMediumTextView tvSourceTitle;

  @NonNull
  public final AppCompatImageView tvTitle;

  /**
   * Private so that bind alone supplies the arguments. The argument order must match the call at
   * the end of bind, because several arguments share a type and a swap would still compile.
   */
  private RekindleCardGuideFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull KKSJTextView btnUse, @NonNull AppCompatImageView ivCloseAction,
      @NonNull ConstraintLayout layoutContent, @NonNull ConstraintLayout rekindleGuidePanel,
      @NonNull SFProTitleExtraLargeTextView tvBgWord,
      @NonNull SFProBodySmallTextView tvInstruction1,
      @NonNull SFProBodySmallTextView tvInstruction2,
      @NonNull SFProBodySmallTextView tvInstruction3,
      @NonNull SFProBodyMediumTextView tvInstructionTitle,
      @NonNull SFProBodySmallTextView tvSource1, @NonNull SFProBodySmallTextView tvSource2,
      @NonNull SFProBodyMediumTextView tvSourceTitle, @NonNull AppCompatImageView tvTitle) {
    this.rootView = rootView;
    this.btnUse = btnUse;
    this.ivCloseAction = ivCloseAction;
    this.layoutContent = layoutContent;
    this.rekindleGuidePanel = rekindleGuidePanel;
    this.tvBgWord = tvBgWord;
    this.tvInstruction1 = tvInstruction1;
    this.tvInstruction2 = tvInstruction2;
    this.tvInstruction3 = tvInstruction3;
    this.tvInstructionTitle = tvInstructionTitle;
    this.tvSource1 = tvSource1;
    this.tvSource2 = tvSource2;
    this.tvSourceTitle = tvSourceTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RekindleCardGuideFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container. That is
    // suitable when the caller sets the view directly, for example as a fragment's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RekindleCardGuideFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only helps build layout params here. Attaching is left to the next step, since
    // inflating with attach set to true would return the parent, not this root.
    View root = inflater.inflate(R.layout.message_rekindle_card_guide_fragment, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers that attach must
    // supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RekindleCardGuideFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Every step writes id before the search, so whichever lookup returns null leaves its own id
    // behind for the error message. For example, if tv_instruction_2 is absent, the six earlier
    // views are found, the break happens with id set to R.id.tv_instruction_2, and
    // tv_instruction_3 and everything after it are skipped.
    missingId: {
      id = R.id.btn_use;
      // Each cast trusts that the view under this id has the declared class; a different class
      // raises ClassCastException instead of the missing-view error.
      KKSJTextView btnUse = (KKSJTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnUse == null) {
        break missingId;
      }

      id = R.id.iv_close_action;
      AppCompatImageView ivCloseAction = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCloseAction == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.rekindle_guide_panel;
      ConstraintLayout rekindleGuidePanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rekindleGuidePanel == null) {
        break missingId;
      }

      id = R.id.tv_bg_word;
      SFProTitleExtraLargeTextView tvBgWord = (SFProTitleExtraLargeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBgWord == null) {
        break missingId;
      }

      id = R.id.tv_instruction_1;
      SFProBodySmallTextView tvInstruction1 = (SFProBodySmallTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInstruction1 == null) {
        break missingId;
      }

      id = R.id.tv_instruction_2;
      SFProBodySmallTextView tvInstruction2 = (SFProBodySmallTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInstruction2 == null) {
        break missingId;
      }

      id = R.id.tv_instruction_3;
      SFProBodySmallTextView tvInstruction3 = (SFProBodySmallTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInstruction3 == null) {
        break missingId;
      }

      id = R.id.tv_instruction_title;
      SFProBodyMediumTextView tvInstructionTitle = (SFProBodyMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInstructionTitle == null) {
        break missingId;
      }

      id = R.id.tv_source_1;
      SFProBodySmallTextView tvSource1 = (SFProBodySmallTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSource1 == null) {
        break missingId;
      }

      id = R.id.tv_source_2;
      SFProBodySmallTextView tvSource2 = (SFProBodySmallTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSource2 == null) {
        break missingId;
      }

      id = R.id.tv_source_title;
      SFProBodyMediumTextView tvSourceTitle = (SFProBodyMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSourceTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatImageView tvTitle = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null, so the constructor never
      // receives a null view.
      return new RekindleCardGuideFragmentBinding((FrameLayout) rootView, btnUse, ivCloseAction,
          layoutContent, rekindleGuidePanel, tvBgWord, tvInstruction1, tvInstruction2, tvInstruction3,
          tvInstructionTitle, tvSource1, tvSource2, tvSourceTitle, tvTitle);
    }
    // Only breaks lead here. getResourceName gives the id in package:type/entry form so the
    // message points at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
