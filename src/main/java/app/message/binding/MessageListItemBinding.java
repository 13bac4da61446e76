/*
 * Wraps one inflated message list row and gives typed access to its six required child views.
 * Callers either inflate the row with one of the two inflate overloads or pass an existing view to
 * bind; both paths end in bind, which looks up every child by id before building the object. A
 * missing child stops construction with an exception naming its id, so an instance never holds a
 * null view.
 */
package app.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yuni.message.R;

public final class MessageListItemBinding implements ViewBinding {
  /**
   * Root of the row; bind casts the given view to ConstraintLayout, so any other root type fails
   * with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FrameLayout flStatus;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout rcLlContentContainer;

  /**
   * Private, so bind is the only way to get an instance, and every field is set once, after all
   * lookups have succeeded.
   */
  private MessageListItemBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flContent,
      @NonNull FrameLayout flStatus, @NonNull ImageView ivWarning, @NonNull LinearLayout llContent,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout rcLlContentContainer) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.flStatus = flStatus;
    this.ivWarning = ivWarning;
    this.llContent = llContent;
    this.progressBar = progressBar;
    this.rcLlContentContainer = rcLlContentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root carries
    // none until the row is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that suit it. Attaching is done
    // separately because inflating with attach set to true would return the parent instead of the
    // row root.
    View root = inflater.inflate(R.layout.message_list_item, parent, false);
    // When attachToParent is true, parent must be non-null, since it receives addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup sets id before searching, so after a break id still names the view that failed.
    // For example, if fl_content is found but fl_status is not, the block exits with id equal to
    // R.id.fl_status, and the later ids are never searched.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.fl_status;
      FrameLayout flStatus = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flStatus == null) {
        break missingId;
      }

      id = R.id.iv_warning;
      ImageView ivWarning = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rc_ll_content_container;
      LinearLayout rcLlContentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rcLlContentContainer == null) {
        break missingId;
      }

      return new MessageListItemBinding((ConstraintLayout) rootView, flContent, flStatus, ivWarning,
          llContent, progressBar, rcLlContentContainer);
    }
    // getResourceName turns the int id into its readable name, in the package:type/entry form, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
