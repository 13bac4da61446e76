/*
 * Binds the message_conversation_input_panel_view layout: an EmojiPanelView child and an included
 * layout that is wrapped in its own ChatInputBinding. inflate creates the tree and hands the root
 * to bind. bind checks emoji_panel_view before include_input and throws a NullPointerException
 * naming the first one missing.
 */
package app.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yuni.message.R;
import com.app.yuni.message.view.EmojiPanelView;

public final class ConversationInputPanelBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final EmojiPanelView emojiPanelView;

  /**
   * Nested binding over the view found at R.id.include_input, built inside bind, rather than a
   * plain view.
   */
  public final ChatInputBinding includeInput;

  private ConversationInputPanelBinding(LinearLayout rootView,
      EmojiPanelView emojiPanelView, ChatInputBinding includeInput) {
    this.rootView = rootView;
    this.emojiPanelView = emojiPanelView;
    this.includeInput = includeInput;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ConversationInputPanelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ConversationInputPanelBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_conversation_input_panel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ConversationInputPanelBinding bind(View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.emoji_panel_view;
      EmojiPanelView emojiPanelView = (EmojiPanelView) ViewBindings.findChildViewById(rootView, id);
      if (emojiPanelView == null) {
        break missingId;
      }

      id = R.id.include_input;
      // No cast here: the included root is taken as a plain View and only its nested binding is
      // kept, so the view's own class does not matter to this lookup.
      View includeInput = ViewBindings.findChildViewById(rootView, id);
      if (includeInput == null) {
        break missingId;
      }
      ChatInputBinding binding_includeInput = ChatInputBinding.bind(includeInput);

      // The root must be a LinearLayout, or this cast throws ClassCastException after both lookups
      // have succeeded.
      return new ConversationInputPanelBinding((LinearLayout) rootView, emojiPanelView,
          binding_includeInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
