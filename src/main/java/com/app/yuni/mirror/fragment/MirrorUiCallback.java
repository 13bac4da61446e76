/*
 * Serves as one Function1 callback for MirrorFragment that updates the mirror screen, with the
 * task chosen by mode. Modes 0 and 3 show the progress area and write a whole-number percentage.
 * Mode 1 logs and toasts a friend-list failure. Mode 2 stores the loaded friend list and picks a
 * selected friend. Any other mode handles a false flag, which ends photo making. It either plays
 * an eye-blink animation or hides the eye, depending on makeSucceeded. It then sets the result
 * text and restarts the fragment's countdown timer. Every branch that reads the binding requires
 * the fragment's view to exist.
 */
package com.app.yuni.mirror.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.CountDownTimer;
import android.util.Property;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import app.mirror.binding.MirrorFragmentBinding;
import app.gallery.adapter.IdolAdapter;
import app.idol.model.MirrorFriendItemEntity;
import app.idol.model.MirrorUser;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

import com.app.yuni.libutil.ToastUtil;
import com.app.yuni.mine.activity.MultiTargetCountDownTimer;
import com.app.yuni.mirror.vm.MirrorViewModel;
import com.core.base.ktx.AppLogger;

import kotlin.Unit;

import java.util.Iterator;
import java.util.List;

public final class MirrorUiCallback implements Function1 {
    public final int mode;
    public final MirrorFragment fragment;

    public MirrorUiCallback(MirrorFragment mirrorFragment, int i) {
        this.mode = i;
        this.fragment = mirrorFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // i is used only in mode 2 as the search index.
        int i = 0;
        int i2 = this.mode;
        Unit unit = Unit.INSTANCE;
        MirrorFragment mirrorFragment = this.fragment;
        switch (i2) {
            case 0:
                Float f = (Float) obj;
                ViewBinding viewBinding = mirrorFragment.binding;
                Intrinsics.checkNotNull(viewBinding);
                ((MirrorFragmentBinding) viewBinding).llProgress.setVisibility(0);
                return unit;
            case 1:
                String str = (String) obj;
                // A null message is logged as an empty string, and the toast then uses its own
                // fixed fallback text.
                AppLogger.log(mirrorFragment, "获取好友列表失败: " + (str == null ? "" : str));
                ToastUtil.show(str != null ? str : "获取好友列表失败");
                return unit;
            case 2:
                List list = (List) obj;
                AppLogger.log(mirrorFragment, "获取好友列表成功，count=" + list.size());
                // The list is handed to the fragment first; friendItems, searched below, is the
                // fragment's list and not this argument.
                mirrorFragment.setFriendList(list);
                // lastTime is compared against friend ids, so a positive value names a friend to
                // select again after the reload.
                if (mirrorFragment.lastTime > 0) {
                    // Index of the friend to restore, or -1 when not in the list.
                    Iterator it = mirrorFragment.friendItems.iterator();
                    while (true) {
                        if (it.hasNext()) {
                            if (((MirrorUser) it.next()).getId() != mirrorFragment.lastTime) {
                                i++;
                                continue;
                            }
                        } else {
                            i = -1;
                        }
                        break;
                    }
                    // When the friend is found, lastTime is reset to 0 so the restore happens only
                    // once, and selectFriend does the rest, so the first-friend default below is
                    // skipped.
                    if (i >= 0) {
                        MirrorUser mirrorUser = (MirrorUser) mirrorFragment.friendItems.get(i);
                        mirrorFragment.lastTime = 0L;
                        mirrorFragment.selectFriend(mirrorUser);
                        return unit;
                    }
                }
                // Otherwise the first friend is highlighted by id from friendItems, while the
                // theme is taken from the first entry of the raw list, cast to
                // MirrorFriendItemEntity.
                if (!mirrorFragment.friendItems.isEmpty()) {
                    IdolAdapter friendAdapter = mirrorFragment.getFriendAdapter();
                    friendAdapter.selectedId = ((MirrorUser) kotlin.collections.CollectionsKt.first((List) mirrorFragment.friendItems)).getId();
                    friendAdapter.notifyDataSetChanged();
                    mirrorFragment.updateFriendTheme((MirrorFriendItemEntity) kotlin.collections.CollectionsKt.first(list));
                }
                return unit;
            case 3:
                Float f2 = (Float) obj;
                ViewBinding viewBinding2 = mirrorFragment.binding;
                Intrinsics.checkNotNull(viewBinding2);
                ((MirrorFragmentBinding) viewBinding2).tvPercent.setText(((int) f2.floatValue()) + "%");
                return unit;
            default:
                // Only false does anything; true leaves the screen as it is.
                if (!((Boolean) obj).booleanValue()) {
                    ViewBinding viewBinding3 = mirrorFragment.binding;
                    Intrinsics.checkNotNull(viewBinding3);
                    ((MirrorFragmentBinding) viewBinding3).tvPercent.setVisibility(8);
                    if (mirrorFragment.makeSucceeded) {
                        AnimatorSet animatorSet = mirrorFragment.animatorSet;
                        // A blink still running from an earlier call is cancelled so two sets
                        // never animate the eye together.
                        if (animatorSet != null) {
                            animatorSet.cancel();
                        }
                        ViewBinding viewBinding4 = mirrorFragment.binding;
                        Intrinsics.checkNotNull(viewBinding4);
                        ImageView ivEye = ((MirrorFragmentBinding) viewBinding4).ivEye;
                        Intrinsics.checkNotNullExpressionValue(ivEye, "ivEye");
                        // Scale and alpha are reset before starting so a cancelled run cannot
                        // leave the eye squashed or faded.
                        ivEye.clearAnimation();
                        ivEye.setScaleX(1.0f);
                        ivEye.setScaleY(1.0f);
                        ivEye.setAlpha(1.0f);
                        ivEye.setVisibility(0);
                        Property property = View.SCALE_Y;
                        // Two blinks on the vertical scale: close to 0.12 in 90ms, a pause of
                        // 18ms, then open in 120ms. After a 720ms delay comes a shallower close to
                        // 0.2 in 80ms, 18ms, and open in 110ms, about 1156ms in all.
                        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(ivEye, property, 1.0f, 0.12f);
                        ofFloat.setDuration(90L);
                        ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(ivEye, property, 0.12f, 1.0f);
                        ofFloat2.setDuration(120L);
                        ofFloat2.setStartDelay(18L);
                        ObjectAnimator ofFloat3 = ObjectAnimator.ofFloat(ivEye, property, 1.0f, 0.2f);
                        ofFloat3.setDuration(80L);
                        ofFloat3.setStartDelay(720L);
                        ObjectAnimator ofFloat4 = ObjectAnimator.ofFloat(ivEye, property, 0.2f, 1.0f);
                        ofFloat4.setDuration(110L);
                        ofFloat4.setStartDelay(18L);
                        AnimatorSet animatorSet2 = new AnimatorSet();
                        // The interpolator set on the outer AnimatorSet is passed down to every
                        // child animation it plays.
                        animatorSet2.setInterpolator(new AccelerateDecelerateInterpolator());
                        AnimatorSet animatorSet3 = new AnimatorSet();
                        animatorSet3.playSequentially(ofFloat, ofFloat2);
                        AnimatorSet animatorSet4 = new AnimatorSet();
                        animatorSet4.playSequentially(ofFloat3, ofFloat4);
                        // The nested sets play one after another, so each start delay counts from
                        // the end of the step before it.
                        animatorSet2.playSequentially(animatorSet3, animatorSet4);
                        animatorSet2.start();
                        // The set is kept on the fragment so the next call can cancel it.
                        mirrorFragment.animatorSet = animatorSet2;
                    } else {
                        ViewBinding viewBinding5 = mirrorFragment.binding;
                        Intrinsics.checkNotNull(viewBinding5);
                        ImageView ivEye2 = ((MirrorFragmentBinding) viewBinding5).ivEye;
                        Intrinsics.checkNotNullExpressionValue(ivEye2, "ivEye");
                        ivEye2.clearAnimation();
                        ivEye2.setScaleX(1.0f);
                        ivEye2.setScaleY(1.0f);
                        ivEye2.setAlpha(1.0f);
                        // When making did not succeed, the eye is hidden (8 is GONE) with its
                        // transforms reset, so a later success starts clean.
                        ivEye2.setVisibility(8);
                    }
                    ViewBinding viewBinding6 = mirrorFragment.binding;
                    Intrinsics.checkNotNull(viewBinding6);
                    TextView tvMakePhoto = ((MirrorFragmentBinding) viewBinding6).tvMakePhoto;
                    // A failure message is shown only when it is non-null and not blank. Otherwise
                    // the text falls back to the success line built from the ViewModel's workId.
                    String str2 = mirrorFragment.failureMessage;
                    if (str2 != null) {
                        if (kotlin.text.StringsKt.isBlank(str2)) {
                            str2 = null;
                        }
                        if (str2 == null) {
                            str2 = "与 " + ((MirrorViewModel) mirrorFragment.getViewModel()).workId
                                    + " 合照 做好了！";
                        }
                    } else {
                        str2 = "与 " + ((MirrorViewModel) mirrorFragment.getViewModel()).workId + " 合照 做好了！";
                    }
                    tvMakePhoto.setText(str2);
                    CountDownTimer countDownTimer = mirrorFragment.countDownTimer;
                    if (countDownTimer != null) {
                        // The old timer is cancelled before a new one is started so only one
                        // countdown runs at a time.
                        countDownTimer.cancel();
                    }
                    mirrorFragment.countDownTimer = new MultiTargetCountDownTimer(mirrorFragment).start();
                }
                return unit;
        }
    }
}
