/*
 * Wraps a list footer whose FrameLayout root contains a single reply suggestions view. Callers
 * inflate through either overload or pass an existing view to bind. bind fails with an exception
 * naming the id if that child is absent, so a returned binding always holds it.
 */
package app.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yuni.message.R;
import com.app.yuni.message.view.ReplySuggestionsView;

public final class ReplySuggestionsFooterItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only child reference. It is non-null in every instance, because bind returns only after
   * finding it.
   */
  @NonNull
  public final ReplySuggestionsView replySuggestionsView;

  private ReplySuggestionsFooterItemBinding(@NonNull FrameLayout rootView,
      @NonNull ReplySuggestionsView replySuggestionsView) {
    this.rootView = rootView;
    this.replySuggestionsView = replySuggestionsView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReplySuggestionsFooterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the footer root no layout params until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReplySuggestionsFooterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through the inflater would return the parent, so the root is added separately only
    // when requested.
    View root = inflater.inflate(R.layout.message_reply_suggestions_footer_item, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReplySuggestionsFooterItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // With one lookup, a break always leaves id at R.id.reply_suggestions_view.
    missingId: {
      id = R.id.reply_suggestions_view;
      ReplySuggestionsView replySuggestionsView = (ReplySuggestionsView) ViewBindings.findChildViewById(rootView, id);
      if (replySuggestionsView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a FrameLayout.
      return new ReplySuggestionsFooterItemBinding((FrameLayout) rootView, replySuggestionsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
