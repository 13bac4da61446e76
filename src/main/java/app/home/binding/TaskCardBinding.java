/*
 * Binds a task card whose FrameLayout root holds a RecyclerView, a KKSJTextView header and three
 * SFProBodyLargeTextViews with summary prefix, suffix and value ids. Both inflate overloads expand
 * home_include_task_card and hand the root to bind. bind resolves the five children in order and
 * throws for the first id it cannot find.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yuni.common.font.KKSJTextView;
import com.app.yuni.common.font.SFProBodyLargeTextView;
import com.app.yuni.home.R;

public final class TaskCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The RecyclerView is only located here; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvTaskList;

  @NonNull
  public final KKSJTextView tvTaskHeader;

  @NonNull
  public final SFProBodyLargeTextView tvTaskSummaryPrefix;

  @NonNull
  public final SFProBodyLargeTextView tvTaskSummarySuffix;

  @NonNull
  public final SFProBodyLargeTextView tvTaskSummaryValue;

  private TaskCardBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvTaskList,
      @NonNull KKSJTextView tvTaskHeader, @NonNull SFProBodyLargeTextView tvTaskSummaryPrefix,
      @NonNull SFProBodyLargeTextView tvTaskSummarySuffix,
      @NonNull SFProBodyLargeTextView tvTaskSummaryValue) {
    this.rootView = rootView;
    this.rvTaskList = rvTaskList;
    this.tvTaskHeader = tvTaskHeader;
    this.tvTaskSummaryPrefix = tvTaskSummaryPrefix;
    this.tvTaskSummarySuffix = tvTaskSummarySuffix;
    this.tvTaskSummaryValue = tvTaskSummaryValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: null parent, no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false lets the inflater take layout params from it;
    // attachToParent true then adds the root with addView and so requires a non-null parent.
    View root = inflater.inflate(R.layout.home_include_task_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskCardBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported.
    int id;
    // The lookup order is list, header, prefix, suffix, value; for instance, if the first three
    // resolve but tvTaskSummarySuffix does not, id is R.id.tvTaskSummarySuffix and the value view
    // is never looked up.
    missingId: {
      id = R.id.rvTaskList;
      RecyclerView rvTaskList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvTaskList == null) {
        break missingId;
      }

      id = R.id.tvTaskHeader;
      KKSJTextView tvTaskHeader = (KKSJTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTaskHeader == null) {
        break missingId;
      }

      id = R.id.tvTaskSummaryPrefix;
      SFProBodyLargeTextView tvTaskSummaryPrefix = (SFProBodyLargeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTaskSummaryPrefix == null) {
        break missingId;
      }

      id = R.id.tvTaskSummarySuffix;
      SFProBodyLargeTextView tvTaskSummarySuffix = (SFProBodyLargeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTaskSummarySuffix == null) {
        break missingId;
      }

      id = R.id.tvTaskSummaryValue;
      SFProBodyLargeTextView tvTaskSummaryValue = (SFProBodyLargeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTaskSummaryValue == null) {
        break missingId;
      }

      // Reached only after all five children resolved; a root that is not a FrameLayout fails this
      // cast with ClassCastException.
      return new TaskCardBinding((FrameLayout) rootView, rvTaskList, tvTaskHeader,
          tvTaskSummaryPrefix, tvTaskSummarySuffix, tvTaskSummaryValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
