/*
 * Binds the home_app_review_fragment layout to typed fields under a FrameLayout root. inflate
 * builds the view tree and always passes its root to bind. bind looks up 23 required views in
 * field order, casts each one to its declared type, and calls the private constructor only when
 * every lookup returned a view. The first id that is not found ends bind with a
 * NullPointerException carrying that id's resource name. The fields are final and set once, so a
 * binding refers to the same views for its whole life.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yuni.common.font.BadriyahGradientTextView;
import com.app.yuni.common.font.KKSJTextView;
import com.app.yuni.common.font.SFProBodySmallTextView;
import com.app.yuni.home.R;

public final class HomeAppReviewFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot as a FrameLayout, so callers need no cast to use FrameLayout methods.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as KKSJTextView, so the cast in bind requires the view with id btn_submit to be that
   * class or a subclass of it.
   */
  @NonNull
  public final KKSJTextView btnSubmit;

  /**
   * A ConstraintLayout nested below the root. The lookups in bind search the whole subtree under
   * rootView, so views inside this layout are still found.
   */
  @NonNull
  public final ConstraintLayout clDialogContent;

  @NonNull
  public final ImageView ivDecorate;

  /**
   * Five numbered groups follow: ivScore1 to ivScore5, llScore1 to llScore5 and tvScore1 to
   * tvScore5. Each number matches the id suffix bound to it in bind, so ivScore3 is the view with
   * id iv_score_3.
   */
  @NonNull
  public final ImageView ivScore1;

  @NonNull
  public final ImageView ivScore2;

  @NonNull
  public final ImageView ivScore3;

  @NonNull
  public final ImageView ivScore4;

  @NonNull
  public final ImageView ivScore5;

  @NonNull
  public final LinearLayout llScore1;

  @NonNull
  public final LinearLayout llScore2;

  @NonNull
  public final LinearLayout llScore3;

  @NonNull
  public final LinearLayout llScore4;

  @NonNull
  public final LinearLayout llScore5;

  /**
   * Looked up on its own after the five llScore views. bind does not check how this view and those
   * five are nested.
   */
  @NonNull
  public final LinearLayout llScoreGroup;

  /**
   * Bound as a plain RecyclerView. Nothing in this class sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvLabels;

  @NonNull
  public final BadriyahGradientTextView tvLogo;

  @NonNull
  public final KKSJTextView tvScore1;

  @NonNull
  public final KKSJTextView tvScore2;

  @NonNull
  public final KKSJTextView tvScore3;

  @NonNull
  public final KKSJTextView tvScore4;

  @NonNull
  public final KKSJTextView tvScore5;

  @NonNull
  public final SFProBodySmallTextView tvSubtitle;

  @NonNull
  public final KKSJTextView tvTitle;

  /**
   * Private, so bind is the only way to create a binding. It takes 24 views, the root first, and
   * the remaining 23 in the same order as the lookups in bind.
   */
  private HomeAppReviewFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull KKSJTextView btnSubmit, @NonNull ConstraintLayout clDialogContent,
      @NonNull ImageView ivDecorate, @NonNull ImageView ivScore1, @NonNull ImageView ivScore2,
      @NonNull ImageView ivScore3, @NonNull ImageView ivScore4, @NonNull ImageView ivScore5,
      @NonNull LinearLayout llScore1, @NonNull LinearLayout llScore2,
      @NonNull LinearLayout llScore3, @NonNull LinearLayout llScore4,
      @NonNull LinearLayout llScore5, @NonNull LinearLayout llScoreGroup,
      @NonNull RecyclerView rvLabels, @NonNull BadriyahGradientTextView tvLogo,
      @NonNull KKSJTextView tvScore1, @NonNull KKSJTextView tvScore2,
      @NonNull KKSJTextView tvScore3, @NonNull KKSJTextView tvScore4, @NonNull KKSJTextView tvScore5,
      @NonNull SFProBodySmallTextView tvSubtitle, @NonNull KKSJTextView tvTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.clDialogContent = clDialogContent;
    this.ivDecorate = ivDecorate;
    this.ivScore1 = ivScore1;
    this.ivScore2 = ivScore2;
    this.ivScore3 = ivScore3;
    this.ivScore4 = ivScore4;
    this.ivScore5 = ivScore5;
    this.llScore1 = llScore1;
    this.llScore2 = llScore2;
    this.llScore3 = llScore3;
    this.llScore4 = llScore4;
    this.llScore5 = llScore5;
    this.llScoreGroup = llScoreGroup;
    this.rvLabels = rvLabels;
    this.tvLogo = tvLogo;
    this.tvScore1 = tvScore1;
    this.tvScore2 = tvScore2;
    this.tvScore3 = tvScore3;
    this.tvScore4 = tvScore4;
    this.tvScore5 = tvScore5;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same root instance that bind received.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeAppReviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent-specific LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeAppReviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so its LayoutParams apply, but with attachToRoot false, so the returned view
    // is the layout root that bind must receive.
    View root = inflater.inflate(R.layout.home_app_review_fragment, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeAppReviewFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its id.
    int id;
    // Any failed lookup breaks out of this labeled block, past the return, to the throw below. The
    // later String may also be named missingId because labels and variables are separate
    // namespaces in Java.
    missingId: {
      id = R.id.btn_submit;
      KKSJTextView btnSubmit = (KKSJTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cl_dialog_content;
      ConstraintLayout clDialogContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clDialogContent == null) {
        break missingId;
      }

      id = R.id.iv_decorate;
      ImageView ivDecorate = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDecorate == null) {
        break missingId;
      }

      // The iv_score ids are checked 1 to 5, then the ll_score ids, then the tv_score ids. A
      // layout missing both iv_score_4 and ll_score_2 therefore reports iv_score_4.
      id = R.id.iv_score_1;
      ImageView ivScore1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivScore1 == null) {
        break missingId;
      }

      id = R.id.iv_score_2;
      ImageView ivScore2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivScore2 == null) {
        break missingId;
      }

      id = R.id.iv_score_3;
      ImageView ivScore3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivScore3 == null) {
        break missingId;
      }

      id = R.id.iv_score_4;
      ImageView ivScore4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivScore4 == null) {
        break missingId;
      }

      id = R.id.iv_score_5;
      ImageView ivScore5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivScore5 == null) {
        break missingId;
      }

      id = R.id.ll_score_1;
      LinearLayout llScore1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llScore1 == null) {
        break missingId;
      }

      id = R.id.ll_score_2;
      LinearLayout llScore2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llScore2 == null) {
        break missingId;
      }

      id = R.id.ll_score_3;
      LinearLayout llScore3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llScore3 == null) {
        break missingId;
      }

      id = R.id.ll_score_4;
      LinearLayout llScore4 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llScore4 == null) {
        break missingId;
      }

      id = R.id.ll_score_5;
      LinearLayout llScore5 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llScore5 == null) {
        break missingId;
      }

      id = R.id.ll_score_group;
      LinearLayout llScoreGroup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llScoreGroup == null) {
        break missingId;
      }

      // The cast means a view with id rv_labels that is not a RecyclerView fails with
      // ClassCastException, not with the missing-view error.
      id = R.id.rv_labels;
      RecyclerView rvLabels = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvLabels == null) {
        break missingId;
      }

      id = R.id.tv_logo;
      BadriyahGradientTextView tvLogo = (BadriyahGradientTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLogo == null) {
        break missingId;
      }

      id = R.id.tv_score_1;
      KKSJTextView tvScore1 = (KKSJTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvScore1 == null) {
        break missingId;
      }

      id = R.id.tv_score_2;
      KKSJTextView tvScore2 = (KKSJTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvScore2 == null) {
        break missingId;
      }

      id = R.id.tv_score_3;
      KKSJTextView tvScore3 = (KKSJTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvScore3 == null) {
        break missingId;
      }

      id = R.id.tv_score_4;
      KKSJTextView tvScore4 = (KKSJTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvScore4 == null) {
        break missingId;
      }

      id = R.id.tv_score_5;
      KKSJTextView tvScore5 = (KKSJTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvScore5 == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      SFProBodySmallTextView tvSubtitle = (SFProBodySmallTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      KKSJTextView tvTitle = (KKSJTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all 23 lookups succeed. If the root is not a FrameLayout, the cast
      // throws ClassCastException here.
      return new HomeAppReviewFragmentBinding((FrameLayout) rootView, btnSubmit, clDialogContent,
          ivDecorate, ivScore1, ivScore2, ivScore3, ivScore4, ivScore5, llScore1, llScore2, llScore3,
          llScore4, llScore5, llScoreGroup, rvLabels, tvLogo, tvScore1, tvScore2, tvScore3, tvScore4,
          tvScore5, tvSubtitle, tvTitle);
    }
    // id names the lookup that broke out. For example, if only tv_title is absent, the 22 earlier
    // lookups pass and the message ends with the resource name of tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
