/*
 * Binds the message_emoji_item layout, a FrameLayout root with one AppCompatTextView at tv_emoji.
 * bind is the only path to an instance: the inflate overloads create the view tree and pass its
 * root to it. A missing tv_emoji raises a NullPointerException naming that id.
 */
package app.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yuni.message.R;

public final class EmojiItemBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final AppCompatTextView tvEmoji;

  private EmojiItemBinding(FrameLayout rootView, AppCompatTextView tvEmoji) {
    this.rootView = rootView;
    this.tvEmoji = tvEmoji;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static EmojiItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EmojiItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_emoji_item, parent, false);
    // Adding by hand after inflating unattached still returns a binding of the item root;
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EmojiItemBinding bind(View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.tv_emoji;
      // The cast throws ClassCastException when the view at tv_emoji is not an AppCompatTextView.
      AppCompatTextView tvEmoji = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmoji == null) {
        break missingId;
      }

      return new EmojiItemBinding((FrameLayout) rootView, tvEmoji);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
