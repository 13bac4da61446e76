/*
 * Binds the message_emoji_panel_view layout, a FrameLayout root with four children: an
 * AppCompatImageView, a LinearLayout, a RecyclerView and an AppCompatTextView. inflate creates the
 * tree and passes its root to bind. bind looks the children up in a fixed order and throws a
 * NullPointerException naming the first id it cannot find, so a built instance has no null field.
 */
package app.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yuni.message.R;

public final class EmojiPanelBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final AppCompatImageView ivDelete;

  public final LinearLayout layoutActionGroup;

  /**
   * Typed as the base RecyclerView, so any RecyclerView subclass at rv_emoji_list passes the cast.
   */
  public final RecyclerView rvEmojiList;

  public final AppCompatTextView tvSend;

  private EmojiPanelBinding(FrameLayout rootView, AppCompatImageView ivDelete,
      LinearLayout layoutActionGroup, RecyclerView rvEmojiList,
      AppCompatTextView tvSend) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.layoutActionGroup = layoutActionGroup;
    this.rvEmojiList = rvEmojiList;
    this.tvSend = tvSend;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static EmojiPanelBinding inflate(LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  public static EmojiPanelBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_emoji_panel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EmojiPanelBinding bind(View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.iv_delete;
      AppCompatImageView ivDelete = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.layout_action_group;
      LinearLayout layoutActionGroup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutActionGroup == null) {
        break missingId;
      }

      id = R.id.rv_emoji_list;
      RecyclerView rvEmojiList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvEmojiList == null) {
        break missingId;
      }

      id = R.id.tv_send;
      AppCompatTextView tvSend = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // Reached after all four lookups succeed; the root must be a FrameLayout or this cast fails.
      return new EmojiPanelBinding((FrameLayout) rootView, ivDelete, layoutActionGroup,
          rvEmojiList, tvSend);
    }
    // id names the lookup that broke out. With layout_action_group missing, iv_delete was found
    // and the message ends in id/layout_action_group.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
