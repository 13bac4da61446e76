/*
 * Binds a row layout holding a year label, a dot view, a line view, a LinearLayout container and a
 * nested RecyclerView, all under a ConstraintLayout root. bind checks the five children in field
 * order and stops at the first one absent. So a layout lacking both tv_year and view_timeline_dot
 * reports only tv_year. Both inflate overloads create the layout and pass the result through bind,
 * so every construction path shares the same checks.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yuni.common.font.DDinNumberMediumTextView;
import com.app.yuni.home.R;

/**
 * View binding for
 * home_item_idol_profile_work_year.xml.
 */
public final class ItemIdolProfileWorkYearBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutWorkContent;

  @NonNull
  public final RecyclerView rvWorks;

  @NonNull
  public final DDinNumberMediumTextView tvYear;

  @NonNull
  public final View viewTimelineDot;

  @NonNull
  public final View viewTimelineLine;

  private ItemIdolProfileWorkYearBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutWorkContent, @NonNull RecyclerView rvWorks,
      @NonNull DDinNumberMediumTextView tvYear, @NonNull View viewTimelineDot,
      @NonNull View viewTimelineLine) {
    this.rootView = rootView;
    this.layoutWorkContent = layoutWorkContent;
    this.rvWorks = rvWorks;
    this.tvYear = tvYear;
    this.viewTimelineDot = viewTimelineDot;
    this.viewTimelineLine = viewTimelineLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIdolProfileWorkYearBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.layout_work_content;
      LinearLayout layoutWorkContent = ViewBindings.findChildViewById(view, id);
      if (layoutWorkContent == null) {
        break missingId;
      }

      id = R.id.rv_works;
      // The nested RecyclerView comes back exactly as inflated; nothing here sets an adapter or
      // layout manager, so the caller supplies both before it can show rows.
      RecyclerView rvWorks = ViewBindings.findChildViewById(view, id);
      if (rvWorks == null) {
        break missingId;
      }

      id = R.id.tv_year;
      DDinNumberMediumTextView tvYear = ViewBindings.findChildViewById(view, id);
      if (tvYear == null) {
        break missingId;
      }

      id = R.id.view_timeline_dot;
      View viewTimelineDot = ViewBindings.findChildViewById(view, id);
      if (viewTimelineDot == null) {
        break missingId;
      }

      id = R.id.view_timeline_line;
      View viewTimelineLine = ViewBindings.findChildViewById(view, id);
      if (viewTimelineLine == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all five lookups succeed. A wrong root
      // type is therefore never reached when a child is also absent, because the missing-id
      // exception is thrown first.
      return new ItemIdolProfileWorkYearBinding((ConstraintLayout) view, layoutWorkContent, rvWorks,
          tvYear, viewTimelineDot, viewTimelineLine);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemIdolProfileWorkYearBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the XML root are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIdolProfileWorkYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_item_idol_profile_work_year, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
