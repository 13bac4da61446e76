/*
 * Callback for the VIP center screen, with kind choosing one of three jobs. Kind 0 takes a newly
 * chosen plan index, kind 1 takes the result of loading the membership home data, and any other
 * kind passes a clicked View to the activity's onClick. Kinds 0 and 1 both keep
 * activity.selectedPlanIndex and the plan adapter's selectedPosition equal, notify the old and new
 * rows, and then call refreshSubscribeButton. Kind 1 also fills both lists and may start a
 * MultiTargetCountDownTimer. Every branch returns Unit.
 */
package com.app.yuni.mine.activity;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import java.util.Iterator;
import java.util.List;

import kotlin.Result;
import kotlin.collections.EmptyList;

import app.membership.model.MembershipHomeEntity;
import app.membership.model.MembershipPlanEntity;
import app.membership.model.MembershipSkuEntity;

import app.mine.adapter.VipPlanAdapter;

import app.mine.binding.VipCenterBinding;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.app.yuni.mirror.fragment.MirrorResults;

public final class VipCenterAction implements Function1 {
    public final VipCenterActivity activity;
    public final int kind;

    public VipCenterAction(VipCenterActivity vipcenteractivity, int i) {
        this.kind = i;
        this.activity = vipcenteractivity;
    }

    @Override
    public final Object invoke(Object o) {
        int kind = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        VipCenterActivity activity = this.activity;
        switch (kind) {
            case 0: {
                // The argument must be a boxed Integer plan position.
                int intValue = (Integer) o;
                // Choosing the plan that is already selected does nothing, not even a button
                // refresh.
                if (activity.selectedPlanIndex != intValue) {
                    activity.selectedPlanIndex = intValue;
                    VipPlanAdapter planAdapter = activity.planAdapter;
                    int previous = planAdapter.selectedPosition;
                    if (intValue != previous) {
                        planAdapter.selectedPosition = intValue;
                        // Both the previous and the new row are notified, so each one re-renders
                        // its selection state.
                        planAdapter.notifyItemChanged(previous);
                        planAdapter.notifyItemChanged(intValue);
                    }
                    activity.refreshSubscribeButton();
                }
                return unit;
            }
            case 1: {
                Result result = (Result) o;
                int initialCode = VipCenterActivity.initialCode;
                Intrinsics.checkNotNull(result);
                // When MirrorResults reports an exception, the value becomes a Result.Failure and
                // the whole branch is skipped, leaving the screen unchanged.
                Object value = MirrorResults.exceptionOf(result) != null ? kotlin.ResultKt.createFailure(MirrorResults.exceptionOf(result)) : MirrorResults.valueOf(result);
                if (!(value instanceof Result.Failure)) {
                    MembershipHomeEntity home = (MembershipHomeEntity) value;
                    VipPlanAdapter planAdapter = activity.planAdapter;
                    TextView tvTitleBecome = ((VipCenterBinding) activity.getBinding()).tvTitleBecome;
                    String title = home.getTitle();
                    // A null title or subtitle is shown as empty text.
                    tvTitleBecome.setText(title == null ? "" : title);
                    TextView tvSubtitle = ((VipCenterBinding) activity.getBinding()).tvSubtitle;
                    String subTitle = home.getSubTitle();
                    tvSubtitle.setText(subTitle != null ? subTitle : "");
                    List planList = home.getPlanList();
                    // Only the first non-null plan is used. A null or empty plan list leaves the
                    // lists and the selection untouched once the titles are set.
                    MembershipPlanEntity plan = (MembershipPlanEntity) kotlin.collections.CollectionsKt.firstOrNull((List) kotlin.collections.CollectionsKt.filterNotNull((Iterable) (planList == null
                            ? EmptyList.INSTANCE : planList)));
                    if (plan != null) {
                        List skuList = plan.getSkuList();
                        // Null SKU and benefit entries are dropped before the lists go to the
                        // adapters.
                        activity.planList = kotlin.collections.CollectionsKt.filterNotNull((Iterable) (skuList == null ? EmptyList.INSTANCE : skuList));
                        BaseQuickAdapter privilegeAdapter = activity.privilegeAdapter;
                        List benefitList = plan.getBenefitList();
                        privilegeAdapter.submitList(kotlin.collections.CollectionsKt.filterNotNull((Iterable) (benefitList == null ? EmptyList.INSTANCE : benefitList)));
                        planAdapter.submitList((List) activity.planList);
                        Iterator iterator = ((List) activity.planList).iterator();
                        int selected = 0;
                        int defaultIndex = 0;
                        // Finds the first SKU whose defaultSelected is exactly TRUE, skipping both
                        // null and false. For example, flags [false, null, true, true] give 2. No
                        // match gives -1, which becomes index 0.
                        while (true) {
                            if (!iterator.hasNext()) {
                                defaultIndex = -1;
                                break;
                            }
                            if (Intrinsics.areEqual(((MembershipSkuEntity) iterator.next()).getDefaultSelected(), Boolean.TRUE)) {
                                break;
                            }
                            defaultIndex++;
                        }
                        Integer found = defaultIndex;
                        if (defaultIndex < 0) {
                            found = null;
                        }
                        if (found != null) {
                            selected = found;
                        }
                        activity.selectedPlanIndex = selected;
                        // As in kind 0, the rows are notified only when the position changes.
                        int previous = planAdapter.selectedPosition;
                        if (selected != previous) {
                            planAdapter.selectedPosition = selected;
                            planAdapter.notifyItemChanged(previous);
                            planAdapter.notifyItemChanged(selected);
                        }
                        activity.refreshSubscribeButton();
                        Object currentPlans = activity.planList;
                        // getOrNull returns null for an out-of-range index, such as 0 on an empty
                        // plan list, and then no timer starts.
                        MembershipSkuEntity sku = (MembershipSkuEntity) kotlin.collections.CollectionsKt.getOrNull((List) currentPlans, activity.selectedPlanIndex);
                        long countdownSeconds = 0L;
                        Long boxedSeconds;
                        long longValue;
                        if (sku != null && (boxedSeconds = sku.getCountdownSeconds()) != null) {
                            longValue = boxedSeconds;
                        } else {
                            longValue = 0L;
                        }
                        // Only a positive countdown starts a timer. For example, 90 seconds
                        // becomes a 90,000 ms MultiTargetCountDownTimer in mode 0.
                        if (longValue > 0L) {
                            if (sku != null) {
                                Long seconds = sku.getCountdownSeconds();
                                if (seconds != null) {
                                    countdownSeconds = seconds;
                                }
                            }
                            // The previous timer is cancelled before its reference is replaced.
                            // Otherwise it would keep ticking and updating the plan row.
                            CountDownTimer countdownTimer = activity.countDownTimer;
                            if (countdownTimer != null) {
                                countdownTimer.cancel();
                            }
                            activity.countDownTimer = new MultiTargetCountDownTimer(activity, countdownSeconds * 1000L).start();
                        }
                        return unit;
                    }
                }
                return unit;
            }
            default: {
                View view = (View) o;
                int initialCode = VipCenterActivity.initialCode;
                // Throws if the click handler receives a null view.
                Intrinsics.checkNotNullParameter(view, "view");
                activity.onClick(view);
                return unit;
            }
        }
    }
}
