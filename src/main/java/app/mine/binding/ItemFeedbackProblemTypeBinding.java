/*
 * Binds the mine_item_feedback_problem_type layout and exposes its two required child views as
 * final fields. Both inflate overloads end in bind, which looks the children up by id in a fixed
 * order. It builds the binding only if every lookup succeeds, and otherwise throws with the first
 * absent id.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.app.yuni.common.font.SFProBodySmallTextView;
import com.app.yuni.mine.R;
import com.calvilia.xwidget.roundview.XRoundFrameLayout;

public final class ItemFeedbackProblemTypeBinding implements ViewBinding {
  private final XRoundFrameLayout rootView;

  public final AppCompatImageView ivTypeSelected;

  public final SFProBodySmallTextView tvType;

  private ItemFeedbackProblemTypeBinding(XRoundFrameLayout rootView,
      AppCompatImageView ivTypeSelected, SFProBodySmallTextView tvType) {
    this.rootView = rootView;
    this.ivTypeSelected = ivTypeSelected;
    this.tvType = tvType;
  }

  @Override
  public XRoundFrameLayout getRoot() {
    return rootView;
  }

  public static ItemFeedbackProblemTypeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemFeedbackProblemTypeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with false lets the inflater apply the parent's layout params without
    // attaching. Attaching happens in the addView below, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.mine_item_feedback_problem_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemFeedbackProblemTypeBinding bind(View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.iv_type_selected;
      AppCompatImageView ivTypeSelected =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTypeSelected == null) {
        break missingId;
      }

      id = R.id.tv_type;
      SFProBodySmallTextView tvType =
          (SFProBodySmallTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The cast assumes the layout's root is an XRoundFrameLayout; any other root type throws
      // ClassCastException here.
      return new ItemFeedbackProblemTypeBinding((XRoundFrameLayout) rootView, ivTypeSelected,
          tvType);
    }
    // Reached only through a break: if tv_type is absent, id still equals R.id.tv_type and its
    // full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
