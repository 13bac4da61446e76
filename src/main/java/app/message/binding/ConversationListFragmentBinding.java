/*
 * Binds the message_conversation_list_fragment layout, rooted in a ConstraintLayout, to two nested
 * bindings for included layouts and one TextView. bind finds include_content, include_toolbar and
 * tv_net_status in that order, wrapping each included view in its binding as soon as it is found.
 * A missing id ends the search with a NullPointerException naming it.
 */
package app.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.common.statusbar.RecyclerLayoutBinding;
import app.common.statusbar.ToolbarBinding;

import com.app.yuni.message.R;

public final class ConversationListFragmentBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Built by RecyclerLayoutBinding.bind over the view at include_content; it is a binding, not a
   * view itself.
   */
  public final RecyclerLayoutBinding includeContent;

  public final ToolbarBinding includeToolbar;

  public final TextView tvNetStatus;

  private ConversationListFragmentBinding(ConstraintLayout rootView,
      RecyclerLayoutBinding includeContent, ToolbarBinding includeToolbar,
      TextView tvNetStatus) {
    this.rootView = rootView;
    this.includeContent = includeContent;
    this.includeToolbar = includeToolbar;
    this.tvNetStatus = tvNetStatus;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ConversationListFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ConversationListFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_conversation_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ConversationListFragmentBinding bind(View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.include_content;
      View includeContent = ViewBindings.findChildViewById(rootView, id);
      if (includeContent == null) {
        break missingId;
      }
      // This nested bind runs before the toolbar is looked up, so any exception it throws surfaces
      // ahead of a check for a missing include_toolbar.
      RecyclerLayoutBinding binding_includeContent = RecyclerLayoutBinding.bind(includeContent);

      id = R.id.include_toolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.tv_net_status;
      TextView tvNetStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNetStatus == null) {
        break missingId;
      }

      // Built only when all three lookups succeed; the root must be a ConstraintLayout for this
      // cast.
      return new ConversationListFragmentBinding((ConstraintLayout) rootView,
          binding_includeContent, binding_includeToolbar, tvNetStatus);
    }
    // With include_toolbar absent, id still holds that id, so the message ends in
    // id/include_toolbar even though include_content was already bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
