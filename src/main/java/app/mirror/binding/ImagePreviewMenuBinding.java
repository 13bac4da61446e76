/*
 * Binds the mirror_dialog_image_preview_menu layout: a ConstraintLayout root with a token frame,
 * remake and share rows built from XRoundLinearLayout, and two count text views. inflate inflates
 * the layout detached, adds the root to the parent only when asked, and delegates to bind. bind
 * checks the five children in a fixed order before constructing the binding. A missing child ends
 * the lookup early with a NullPointerException naming its resource.
 */
package app.mirror.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.yuni.common.font.DDinNumberMediumTextView;
import com.app.yuni.common.font.SFProBodyMediumTextView;
import com.app.yuni.mirror.R;
import com.calvilia.xwidget.roundview.XRoundLinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImagePreviewMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flToken;

  @NonNull
  public final XRoundLinearLayout llRemake;

  @NonNull
  public final XRoundLinearLayout llShare;

  @NonNull
  public final DDinNumberMediumTextView tvCount;

  @NonNull
  public final SFProBodyMediumTextView tvRemakeCount;

  private ImagePreviewMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flToken, @NonNull XRoundLinearLayout llRemake,
      @NonNull XRoundLinearLayout llShare, @NonNull DDinNumberMediumTextView tvCount,
      @NonNull SFProBodyMediumTextView tvRemakeCount) {
    this.rootView = rootView;
    this.flToken = flToken;
    this.llRemake = llRemake;
    this.llShare = llShare;
    this.tvCount = tvCount;
    this.tvRemakeCount = tvRemakeCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagePreviewMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagePreviewMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToParent is false, the inflater returns the layout's own ConstraintLayout, and
    // adding it manually below keeps bind's input the same either way.
    View root = inflater.inflate(R.layout.mirror_dialog_image_preview_menu, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagePreviewMenuBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.fl_token;
      FrameLayout flToken = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flToken == null) {
        break missingId;
      }

      id = R.id.ll_remake;
      XRoundLinearLayout llRemake = (XRoundLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRemake == null) {
        break missingId;
      }

      id = R.id.ll_share;
      XRoundLinearLayout llShare = (XRoundLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      // Ids in this layout mix camelCase (tvCount) and snake_case (fl_token), so each R.id name
      // must match the layout exactly.
      id = R.id.tvCount;
      DDinNumberMediumTextView tvCount = (DDinNumberMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_remake_count;
      SFProBodyMediumTextView tvRemakeCount = (SFProBodyMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRemakeCount == null) {
        break missingId;
      }

      // The cast happens only after all five children are found, so a wrong root type fails with
      // ClassCastException rather than the missing-view message.
      return new ImagePreviewMenuBinding((ConstraintLayout) rootView, flToken, llRemake, llShare,
          tvCount, tvRemakeCount);
    }
    // For example, if ll_share is missing, id holds R.id.ll_share and the message ends with its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
