/*
 * Binds a task row whose LinearLayout root holds three custom-font text views with the ids
 * tvTaskAction, tvTaskDescription and tvTaskName. Inflation goes through home_item_daily_task and
 * then bind. bind resolves the three children and throws for the first one it cannot find.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yuni.common.font.KKSJTextView;
import com.app.yuni.common.font.SFProBodyLargeTextView;
import com.app.yuni.common.font.SFProSubtitleMediumTextView;
import com.app.yuni.home.R;

public final class DailyTaskItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final KKSJTextView tvTaskAction;

  @NonNull
  public final SFProBodyLargeTextView tvTaskDescription;

  @NonNull
  public final SFProSubtitleMediumTextView tvTaskName;

  private DailyTaskItemBinding(@NonNull LinearLayout rootView,
      @NonNull KKSJTextView tvTaskAction, @NonNull SFProBodyLargeTextView tvTaskDescription,
      @NonNull SFProSubtitleMediumTextView tvTaskName) {
    this.rootView = rootView;
    this.tvTaskAction = tvTaskAction;
    this.tvTaskDescription = tvTaskDescription;
    this.tvTaskName = tvTaskName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the row detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the row, so attachToParent true adds it through addView,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.home_item_daily_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyTaskItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported.
    int id;
    // The lookups go action, description, name; if only tvTaskName is absent, id ends as
    // R.id.tvTaskName and the thrown message reports it.
    missingId: {
      id = R.id.tvTaskAction;
      KKSJTextView tvTaskAction = (KKSJTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTaskAction == null) {
        break missingId;
      }

      id = R.id.tvTaskDescription;
      SFProBodyLargeTextView tvTaskDescription = (SFProBodyLargeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTaskDescription == null) {
        break missingId;
      }

      id = R.id.tvTaskName;
      SFProSubtitleMediumTextView tvTaskName = (SFProSubtitleMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTaskName == null) {
        break missingId;
      }

      // Reached only when all three lookups returned a view; the root must be a LinearLayout or
      // the cast throws ClassCastException.
      return new DailyTaskItemBinding((LinearLayout) rootView, tvTaskAction, tvTaskDescription,
          tvTaskName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
