/*
 * Binds a VIP plan card whose layout is inflated straight into a container the caller supplies,
 * not into a root of its own. inflate adds the card's views to parent and then binds against
 * parent itself. As a result, getRoot returns that container, and the eight child fields are found
 * beneath it. bind uses the same ordered lookups, stopping at the first missing id, but keeps the
 * root as a plain View with no cast.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yuni.common.font.DDinCountTextView;
import com.app.yuni.common.font.DDinNumberMediumTextView;
import com.app.yuni.common.font.SFProBodySmallTextView;
import com.app.yuni.common.font.SFProSubtitleLargeTextView;
import com.app.yuni.mine.R;
import com.calvilia.xwidget.roundview.XRoundLinearLayout;

public final class VipPlanCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout llBottomCountdown;

  @NonNull
  public final XRoundLinearLayout llCardBody;

  @NonNull
  public final DDinCountTextView tvCountdown;

  @NonNull
  public final DDinCountTextView tvOriginalPrice;

  @NonNull
  public final SFProSubtitleLargeTextView tvPlanName;

  @NonNull
  public final DDinNumberMediumTextView tvPrice;

  @NonNull
  public final SFProBodySmallTextView tvSaveLabel;

  @NonNull
  public final SFProBodySmallTextView tvTag;

  /**
   * tvCountdown and tvOriginalPrice share a type, as do tvSaveLabel and tvTag, so swapping either
   * pair in the call from bind would compile but bind the wrong views.
   */
  private VipPlanCardBinding(@NonNull View rootView, @NonNull LinearLayout llBottomCountdown,
      @NonNull XRoundLinearLayout llCardBody, @NonNull DDinCountTextView tvCountdown,
      @NonNull DDinCountTextView tvOriginalPrice, @NonNull SFProSubtitleLargeTextView tvPlanName,
      @NonNull DDinNumberMediumTextView tvPrice, @NonNull SFProBodySmallTextView tvSaveLabel,
      @NonNull SFProBodySmallTextView tvTag) {
    this.rootView = rootView;
    this.llBottomCountdown = llBottomCountdown;
    this.llCardBody = llCardBody;
    this.tvCountdown = tvCountdown;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPlanName = tvPlanName;
    this.tvPrice = tvPrice;
    this.tvSaveLabel = tvSaveLabel;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VipPlanCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation does not block a null at run time, so this check throws with the
    // message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the card's views to parent and
    // returns parent, which is why bind receives parent as the root.
    inflater.inflate(R.layout.mine_view_vip_plan_card, parent);
    return bind(parent);
  }

  @NonNull
  public static VipPlanCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ll_bottom_countdown;
      LinearLayout llBottomCountdown = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBottomCountdown == null) {
        break missingId;
      }

      id = R.id.ll_card_body;
      XRoundLinearLayout llCardBody = (XRoundLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCardBody == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      DDinCountTextView tvCountdown = (DDinCountTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      DDinCountTextView tvOriginalPrice = (DDinCountTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_plan_name;
      SFProSubtitleLargeTextView tvPlanName = (SFProSubtitleLargeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlanName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      DDinNumberMediumTextView tvPrice = (DDinNumberMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_save_label;
      SFProBodySmallTextView tvSaveLabel = (SFProBodySmallTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSaveLabel == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      SFProBodySmallTextView tvTag = (SFProBodySmallTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // rootView goes in uncast, so bind accepts any View; a view lacking any of the eight
      // children has already failed above with the missing-id error.
      return new VipPlanCardBinding(rootView, llBottomCountdown, llCardBody, tvCountdown,
          tvOriginalPrice, tvPlanName, tvPrice, tvSaveLabel, tvTag);
    }
    // Example: if ll_bottom_countdown and ll_card_body exist but tv_countdown does not, id holds
    // R.id.tv_countdown and the message ends with its package:id/tv_countdown name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
