/*
 * Binds the message_conversation_item layout, whose root is a LinearLayout, to eight typed child
 * view fields. inflate builds the tree and passes its root to bind. bind looks the children up by
 * id in a fixed order and stops at the first one absent, throwing a NullPointerException named
 * after that id. Because the constructor is private and only bind calls it, each field of an
 * instance is non-null.
 */
package app.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yuni.common.font.DDinNumberMediumTextView;
import com.app.yuni.common.font.DDinNumberSmallTextView;
import com.app.yuni.common.font.SFProSubtitleLargeTextView;
import com.app.yuni.message.R;
import com.calvilia.xwidget.roundview.XRoundImageView;

public final class ConversationItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final XRoundImageView ivAvatar;

  public final ImageView ivSpark;

  public final TextView tvContent;

  /**
   * tvSparkStatus and tvUnreadCount share the DDinNumberMediumTextView type, so swapping their ids
   * in the layout would not fail any cast; only the id decides which view lands in which field.
   */
  public final DDinNumberMediumTextView tvSparkStatus;

  public final DDinNumberSmallTextView tvTime;

  public final DDinNumberMediumTextView tvUnreadCount;

  public final SFProSubtitleLargeTextView tvUsername;

  /**
   * Held as a plain View, so any view class at v_top_parting_line is accepted.
   */
  public final View vTopPartingLine;

  private ConversationItemBinding(LinearLayout rootView,
      XRoundImageView ivAvatar, ImageView ivSpark, TextView tvContent,
      DDinNumberMediumTextView tvSparkStatus, DDinNumberSmallTextView tvTime,
      DDinNumberMediumTextView tvUnreadCount,
      SFProSubtitleLargeTextView tvUsername, View vTopPartingLine) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivSpark = ivSpark;
    this.tvContent = tvContent;
    this.tvSparkStatus = tvSparkStatus;
    this.tvTime = tvTime;
    this.tvUnreadCount = tvUnreadCount;
    this.tvUsername = tvUsername;
    this.vTopPartingLine = vTopPartingLine;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ConversationItemBinding inflate(LayoutInflater inflater) {
    // Passes a null parent, so no layout parameters are built from a parent and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  public static ConversationItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_conversation_item, parent, false);
    // The view is inflated unattached and then added here, so the returned binding always wraps
    // the item root rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ConversationItemBinding bind(View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      XRoundImageView ivAvatar = (XRoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_spark;
      ImageView ivSpark = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSpark == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_spark_status;
      DDinNumberMediumTextView tvSparkStatus = (DDinNumberMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSparkStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      DDinNumberSmallTextView tvTime = (DDinNumberSmallTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_unread_count;
      DDinNumberMediumTextView tvUnreadCount = (DDinNumberMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadCount == null) {
        break missingId;
      }

      id = R.id.tv_username;
      SFProSubtitleLargeTextView tvUsername = (SFProSubtitleLargeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.v_top_parting_line;
      View vTopPartingLine = ViewBindings.findChildViewById(rootView, id);
      if (vTopPartingLine == null) {
        break missingId;
      }

      // Runs only once all eight lookups return views; the cast needs the root to be a
      // LinearLayout.
      return new ConversationItemBinding((LinearLayout) rootView, ivAvatar, ivSpark, tvContent,
          tvSparkStatus, tvTime, tvUnreadCount, tvUsername, vTopPartingLine);
    }
    // id still holds the lookup that broke out. With tv_time missing, for example, the earlier
    // four lookups succeeded and the message ends in id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
