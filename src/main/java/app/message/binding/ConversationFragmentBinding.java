/*
 * Binds the views of the message_conversation_fragment layout to typed final fields. The
 * constructor is private, so instances come only from bind, either directly or through inflate,
 * which creates the view tree and passes its root on. bind looks up seven child views by id in a
 * fixed order. The first missing one ends the search with a NullPointerException, so every field
 * of a built instance is non-null.
 */
package app.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yuni.common.font.SFProBodyMediumTextView;
import com.app.yuni.message.R;
import com.app.yuni.message.view.ConversationInputPanelView;
import com.app.yuni.message.view.MessageRecyclerView;
import com.app.yuni.widget.VoiceRecordWaveView;
import com.app.yuni.widget.refresh.YuniRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ConversationFragmentBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final YuniRefreshHeader baseRefreshHeader;

  public final FrameLayout flRename;

  public final ConversationInputPanelView inputPanelView;

  public final SmartRefreshLayout refreshLayout;

  public final MessageRecyclerView rvMessages;

  public final SFProBodyMediumTextView tvGoBottom;

  public final VoiceRecordWaveView voiceRecordView;

  private ConversationFragmentBinding(FrameLayout rootView,
      YuniRefreshHeader baseRefreshHeader, FrameLayout flRename,
      ConversationInputPanelView inputPanelView,
      SmartRefreshLayout refreshLayout, MessageRecyclerView rvMessages,
      SFProBodyMediumTextView tvGoBottom,
      VoiceRecordWaveView voiceRecordView) {
    this.rootView = rootView;
    this.baseRefreshHeader = baseRefreshHeader;
    this.flRename = flRename;
    this.inputPanelView = inputPanelView;
    this.refreshLayout = refreshLayout;
    this.rvMessages = rvMessages;
    this.tvGoBottom = tvGoBottom;
    this.voiceRecordView = voiceRecordView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ConversationFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ConversationFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and the root is added afterwards by hand, while the parent
    // is still passed so the inflater can build layout parameters for it. Passing attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.message_conversation_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ConversationFragmentBinding bind(View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.base_refresh_header;
      // findChildViewById searches under rootView, not rootView itself, and yields null when
      // rootView is not a ViewGroup, so such a root fails on this first lookup and the message
      // names base_refresh_header.
      YuniRefreshHeader baseRefreshHeader = (YuniRefreshHeader) ViewBindings.findChildViewById(rootView, id);
      if (baseRefreshHeader == null) {
        break missingId;
      }

      id = R.id.fl_rename;
      FrameLayout flRename = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flRename == null) {
        break missingId;
      }

      id = R.id.input_panel_view;
      ConversationInputPanelView inputPanelView = (ConversationInputPanelView) ViewBindings.findChildViewById(rootView, id);
      if (inputPanelView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_messages;
      MessageRecyclerView rvMessages = (MessageRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvMessages == null) {
        break missingId;
      }

      id = R.id.tv_go_bottom;
      SFProBodyMediumTextView tvGoBottom = (SFProBodyMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGoBottom == null) {
        break missingId;
      }

      id = R.id.voice_record_view;
      VoiceRecordWaveView voiceRecordView = (VoiceRecordWaveView) ViewBindings.findChildViewById(rootView, id);
      if (voiceRecordView == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new ConversationFragmentBinding((FrameLayout) rootView, baseRefreshHeader, flRename,
          inputPanelView, refreshLayout, rvMessages, tvGoBottom, voiceRecordView);
    }
    // Reached only through a break, so id holds the first failed lookup. getResourceName gives a
    // package:type/entry name, so a missing fl_rename yields a message ending in id/fl_rename.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
