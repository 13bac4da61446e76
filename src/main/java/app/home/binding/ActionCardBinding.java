/*
 * Wraps a card whose root LinearLayout holds four SFProBodyLargeTextView children, with the ids
 * tv_action_album, tv_action_call, tv_action_chat and tv_action_photo, and exposes them as final
 * fields. Both inflate overloads expand home_include_action_card and pass the result to bind. bind
 * resolves each child in turn and either builds the binding or throws with the first id it could
 * not find.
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

import com.app.yuni.common.font.SFProBodyLargeTextView;
import com.app.yuni.home.R;

public final class ActionCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SFProBodyLargeTextView tvActionAlbum;

  @NonNull
  public final SFProBodyLargeTextView tvActionCall;

  @NonNull
  public final SFProBodyLargeTextView tvActionChat;

  @NonNull
  public final SFProBodyLargeTextView tvActionPhoto;

  private ActionCardBinding(@NonNull LinearLayout rootView,
      @NonNull SFProBodyLargeTextView tvActionAlbum, @NonNull SFProBodyLargeTextView tvActionCall,
      @NonNull SFProBodyLargeTextView tvActionChat, @NonNull SFProBodyLargeTextView tvActionPhoto) {
    this.rootView = rootView;
    this.tvActionAlbum = tvActionAlbum;
    this.tvActionCall = tvActionCall;
    this.tvActionChat = tvActionChat;
    this.tvActionPhoto = tvActionPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is left to the addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.home_include_action_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionCardBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported.
    int id;
    // A failed lookup breaks out of this block, skipping the return and falling through to the
    // throw with id still set to that lookup; for example, if album is found but call is not, the
    // message carries the resource name of tv_action_call.
    missingId: {
      id = R.id.tv_action_album;
      SFProBodyLargeTextView tvActionAlbum = (SFProBodyLargeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvActionAlbum == null) {
        break missingId;
      }

      id = R.id.tv_action_call;
      SFProBodyLargeTextView tvActionCall = (SFProBodyLargeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvActionCall == null) {
        break missingId;
      }

      id = R.id.tv_action_chat;
      SFProBodyLargeTextView tvActionChat = (SFProBodyLargeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvActionChat == null) {
        break missingId;
      }

      id = R.id.tv_action_photo;
      SFProBodyLargeTextView tvActionPhoto = (SFProBodyLargeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvActionPhoto == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new ActionCardBinding((LinearLayout) rootView, tvActionAlbum, tvActionCall,
          tvActionChat, tvActionPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
