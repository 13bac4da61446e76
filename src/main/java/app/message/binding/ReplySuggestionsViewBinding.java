/*
 * Binds a LinearLayout that holds three suggestion text views, named first, second and three.
 * Either inflate overload builds the root and passes it to bind, which can also wrap an existing
 * view. bind looks up the three children in that order and builds the binding only if all are
 * present. Otherwise it throws with the resource name of the first one missing.
 */
package app.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yuni.common.font.SFProBodySmallTextView;
import com.app.yuni.message.R;

public final class ReplySuggestionsViewBinding implements ViewBinding {
  /**
   * The cast in bind requires a LinearLayout root; any other type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SFProBodySmallTextView tvReplySuggestionFirst;

  @NonNull
  public final SFProBodySmallTextView tvReplySuggestionSecond;

  @NonNull
  public final SFProBodySmallTextView tvReplySuggestionThree;

  /**
   * Private, so bind is the only caller, and it passes the three views in the order first, second,
   * three.
   */
  private ReplySuggestionsViewBinding(@NonNull LinearLayout rootView,
      @NonNull SFProBodySmallTextView tvReplySuggestionFirst,
      @NonNull SFProBodySmallTextView tvReplySuggestionSecond,
      @NonNull SFProBodySmallTextView tvReplySuggestionThree) {
    this.rootView = rootView;
    this.tvReplySuggestionFirst = tvReplySuggestionFirst;
    this.tvReplySuggestionSecond = tvReplySuggestionSecond;
    this.tvReplySuggestionThree = tvReplySuggestionThree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReplySuggestionsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReplySuggestionsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, since it would then return the parent instead of this
    // root.
    View root = inflater.inflate(R.layout.message_reply_suggestions_view, parent, false);
    // parent must be non-null when attachToParent is true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReplySuggestionsViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // id is assigned before each search and kept on break. For example, if only
    // tv_reply_suggestion_second is missing, the first lookup succeeds, the second breaks with id
    // at that view's id, and the third is never searched.
    missingId: {
      id = R.id.tv_reply_suggestion_first;
      SFProBodySmallTextView tvReplySuggestionFirst = (SFProBodySmallTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReplySuggestionFirst == null) {
        break missingId;
      }

      id = R.id.tv_reply_suggestion_second;
      SFProBodySmallTextView tvReplySuggestionSecond = (SFProBodySmallTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReplySuggestionSecond == null) {
        break missingId;
      }

      id = R.id.tv_reply_suggestion_three;
      SFProBodySmallTextView tvReplySuggestionThree = (SFProBodySmallTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReplySuggestionThree == null) {
        break missingId;
      }

      return new ReplySuggestionsViewBinding((LinearLayout) rootView, tvReplySuggestionFirst,
          tvReplySuggestionSecond, tvReplySuggestionThree);
    }
    // getResourceName gives the id in package:type/entry form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
