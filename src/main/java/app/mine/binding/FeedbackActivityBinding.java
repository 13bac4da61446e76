package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.common.statusbar.IncludeBackTitleToolbarBinding;

import com.app.yuni.mine.R;

/**
 * Holds the views of the feedback screen (layout mine_feedback_activity): the back-and-title
 * toolbar, the scroll view and its content, the problem types, the text and contact fields with
 * the counter, the screenshot list and the submit button.
 */
public final class FeedbackActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final IncludeBackTitleToolbarBinding baseStatusBarView;
  @NonNull
  public final TextView btnSubmit;
  @NonNull
  public final ConstraintLayout clScrollContent;
  @NonNull
  public final AppCompatEditText etContact;
  @NonNull
  public final AppCompatEditText etFeedbackContent;
  @NonNull
  public final RecyclerView rvFeedbackImages;
  @NonNull
  public final RecyclerView rvProblemType;
  @NonNull
  public final NestedScrollView svContent;
  @NonNull
  public final TextView tvFeedbackCount;
  private FeedbackActivityBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeBackTitleToolbarBinding baseStatusBarView,
      @NonNull TextView btnSubmit,
      @NonNull ConstraintLayout clScrollContent,
      @NonNull AppCompatEditText etContact,
      @NonNull AppCompatEditText etFeedbackContent,
      @NonNull RecyclerView rvFeedbackImages,
      @NonNull RecyclerView rvProblemType,
      @NonNull NestedScrollView svContent,
      @NonNull TextView tvFeedbackCount) {
    this.rootView = rootView;
    this.baseStatusBarView = baseStatusBarView;
    this.btnSubmit = btnSubmit;
    this.clScrollContent = clScrollContent;
    this.etContact = etContact;
    this.etFeedbackContent = etFeedbackContent;
    this.rvFeedbackImages = rvFeedbackImages;
    this.rvProblemType = rvProblemType;
    this.svContent = svContent;
    this.tvFeedbackCount = tvFeedbackCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mine_feedback_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.base_status_bar_view;
      View baseStatusBarView = ViewBindings.findChildViewById(rootView, id);
      if (baseStatusBarView == null) {
        break missingId;
      }
      IncludeBackTitleToolbarBinding binding_baseStatusBarView = IncludeBackTitleToolbarBinding.bind(baseStatusBarView);

      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cl_scroll_content;
      ConstraintLayout clScrollContent = ViewBindings.findChildViewById(rootView, id);
      if (clScrollContent == null) {
        break missingId;
      }

      id = R.id.et_contact;
      AppCompatEditText etContact = ViewBindings.findChildViewById(rootView, id);
      if (etContact == null) {
        break missingId;
      }

      id = R.id.et_feedback_content;
      AppCompatEditText etFeedbackContent = ViewBindings.findChildViewById(rootView, id);
      if (etFeedbackContent == null) {
        break missingId;
      }

      id = R.id.rv_feedback_images;
      RecyclerView rvFeedbackImages = ViewBindings.findChildViewById(rootView, id);
      if (rvFeedbackImages == null) {
        break missingId;
      }

      id = R.id.rv_problem_type;
      RecyclerView rvProblemType = ViewBindings.findChildViewById(rootView, id);
      if (rvProblemType == null) {
        break missingId;
      }

      id = R.id.sv_content;
      NestedScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tv_feedback_count;
      TextView tvFeedbackCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackCount == null) {
        break missingId;
      }

      return new FeedbackActivityBinding((LinearLayout) rootView, binding_baseStatusBarView, btnSubmit, clScrollContent, etContact, etFeedbackContent, rvFeedbackImages, rvProblemType, svContent, tvFeedbackCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
