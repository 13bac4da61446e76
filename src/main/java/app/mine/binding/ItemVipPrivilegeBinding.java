/*
 * Binds mine_item_vip_privilege, a LinearLayout row exposing three SFProBodySmallTextView children
 * as final fields. inflate creates the view without attaching it and forwards to bind. bind looks
 * up tv_benefit_name, tv_member and tv_non_member in that order. The binding exists only if all
 * three resolve, so its fields are never null.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.app.yuni.common.font.SFProBodySmallTextView;
import com.app.yuni.mine.R;

public final class ItemVipPrivilegeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final SFProBodySmallTextView tvBenefitName;

  public final SFProBodySmallTextView tvMember;

  public final SFProBodySmallTextView tvNonMember;

  private ItemVipPrivilegeBinding(LinearLayout rootView,
      SFProBodySmallTextView tvBenefitName, SFProBodySmallTextView tvMember,
      SFProBodySmallTextView tvNonMember) {
    this.rootView = rootView;
    this.tvBenefitName = tvBenefitName;
    this.tvMember = tvMember;
    this.tvNonMember = tvNonMember;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemVipPrivilegeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemVipPrivilegeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; when it is true, parent must be non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.mine_item_vip_privilege, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemVipPrivilegeBinding bind(View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.tv_benefit_name;
      SFProBodySmallTextView tvBenefitName =
          (SFProBodySmallTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitName == null) {
        break missingId;
      }

      id = R.id.tv_member;
      SFProBodySmallTextView tvMember =
          (SFProBodySmallTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMember == null) {
        break missingId;
      }

      id = R.id.tv_non_member;
      SFProBodySmallTextView tvNonMember =
          (SFProBodySmallTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNonMember == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root must be a LinearLayout or the cast
      // throws.
      return new ItemVipPrivilegeBinding((LinearLayout) rootView, tvBenefitName, tvMember,
          tvNonMember);
    }
    // For example, a layout lacking tv_non_member passes the first two checks and breaks with id =
    // R.id.tv_non_member, so the exception message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
