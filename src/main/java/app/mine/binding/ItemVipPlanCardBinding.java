/*
 * Binds mine_item_vip_plan_card, whose root is itself a VipPlanCardView. No child lookup is done,
 * and bind only null-checks and casts the view it receives.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.yuni.mine.R;
import com.app.yuni.mine.widget.VipPlanCardView;

public final class ItemVipPlanCardBinding implements ViewBinding {
  private final VipPlanCardView rootView;

  /**
   * Refers to the same object as rootView; both are set from the one cast in bind.
   */
  public final VipPlanCardView cardPlan;

  private ItemVipPlanCardBinding(VipPlanCardView rootView, VipPlanCardView cardPlan) {
    this.rootView = rootView;
    this.cardPlan = cardPlan;
  }

  @Override
  public VipPlanCardView getRoot() {
    return rootView;
  }

  public static ItemVipPlanCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemVipPlanCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.mine_item_vip_plan_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemVipPlanCardBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here rather than the missing-view error
    // the other bindings use.
    VipPlanCardView cardPlan = (VipPlanCardView) rootView;

    return new ItemVipPlanCardBinding((VipPlanCardView) rootView, cardPlan);
  }
}
