/*
 * Builds, on demand, one value tied to a single captured object. That value is a list adapter
 * wired to a screen's actions, a view binding over a popup's existing content view, an iterator,
 * the object itself, or a repeating 0-to-1 linear animator that drives a custom view. Kinds 3 and
 * 26 instead perform an action and return Unit. The constructor only stores the kind and the
 * target, and all work happens when invoke is called.
 */
package androidx.work.impl;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;

import app.gallery.adapter.GalleryPhotoAdapter;
import app.gallery.adapter.IdolAdapter;
import app.gallery.adapter.ImageAdapter;
import app.gallery.adapter.MirrorPhotoAdapter;
import app.gallery.adapter.TabAdapter;

import app.animation.AnimatorUpdateDispatcher;

import com.app.yuni.home.popup.HomeDeleteFriendPopup;
import com.app.yuni.home.widget.HomeFlashHaloView;
import com.app.yuni.home.widget.HomeSearchLoadingView;
import com.app.yuni.message.popup.EffectPopup;
import com.app.yuni.message.view.MessageRecyclerView;
import com.app.yuni.message.view.VoiceCallAmplitudeCircleView;
import com.app.yuni.message.view.VoiceCallTalkingGlowView;
import com.app.yuni.mirror.activity.MirrorGalleryDetailActivity;
import com.app.yuni.mirror.activity.MirrorGalleryPreviewActivity;
import com.app.yuni.mirror.activity.MirrorPhotoListActivity;
import com.app.yuni.mirror.activity.MirrorPictorialBookActivity;
import com.app.yuni.mirror.fragment.MirrorFragment;
import com.app.yuni.mirror.fragment.MirrorGalleryFragment;
import com.app.yuni.widget.picker.BottomGenderPickerDialog;
import com.app.yuni.widget.picker.BottomWheelPickerDialog;
import com.app.yuni.widget.refresh.YuniRefreshLoadingView;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import kotlin.jvm.functions.Function0;

import app.home.binding.HomeDeleteFriendPopupBinding;

import kotlin.jvm.internal.ArrayIteratorKt;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import app.base.activity.MirrorLambdaFunction;
import app.base.activity.MirrorUiActions;

import app.message.binding.EffectPopupBinding;

import app.common.statusbar.GenderPickerDialogBinding;
import app.common.statusbar.WheelPickerDialogBinding;

import razerdp.basepopup.BasePopupWindow;

import network.ServiceCallback;

/**
 * Each instance runs one fixed branch chosen by a_5; b must have the type that branch casts to, or
 * invoke throws ClassCastException. Any kind not listed runs the default branch.
 */
public final class n_2 implements Function0 {
   /**
    * Handled values are 2, 3, 4, 5, 7, 9, 10, 14, 15, 17 to 26 and 28; any other value, such as 0
    * or 27, builds the talking-glow animator.
    */
   public final int a_5;
   public final Object b;

   public n_2(int kind, Object target) {
      a_5 = kind;
      b = target;
   }

   // a_5 selects which deferred value is produced for the captured object b.
   @Override
   public final Object invoke() {
      int kind = this.a_5;
      // Branches that only act, 3 and 26, return this so the caller still gets a non-null result.
      Unit unit = Unit.INSTANCE;
      Object target = b;
      switch (kind) {
         case 2: {
            MirrorGalleryDetailActivity activity = (MirrorGalleryDetailActivity) target;
            // The adapter reports back to the activity through MirrorUiActions kind 0; cases 4, 9
            // and 10 wire their adapters the same way with kinds 1, 6 and 7.
            return new TabAdapter(new MirrorUiActions(0, activity));
         }
         case 3: {
            MirrorGalleryPreviewActivity activity = (MirrorGalleryPreviewActivity) target;
            // Only the side effect matters here; the caller receives Unit, not anything about the
            // saved media.
            activity.saveMedia();
            return unit;
         }
         case 4: {
            MirrorPhotoListActivity activity = (MirrorPhotoListActivity) target;
            // The idol name is read from the activity when invoke runs, not when this object is
            // built.
            return new MirrorPhotoAdapter(activity.getIdolName(), new MirrorUiActions(1, activity));
         }
         case 5: {
            MirrorPictorialBookActivity activity = (MirrorPictorialBookActivity) target;
            return new ImageAdapter(new MirrorLambdaFunction(activity));
         }
         case 7:
            // The target only needs to be a Context, and the app id argument is passed as null.
            return WXAPIFactory.createWXAPI((Context) target, null);
         case 9: {
            MirrorFragment fragment = (MirrorFragment) target;
            return new IdolAdapter(new MirrorUiActions(6, fragment));
         }
         case 10: {
            MirrorGalleryFragment fragment = (MirrorGalleryFragment) target;
            return new GalleryPhotoAdapter(new MirrorUiActions(7, fragment));
         }
         case 14: {
            // Binds the popup's already-set content view instead of inflating a new one; cases 15,
            // 21 and 22 do the same for their own popup types.
            BasePopupWindow window = (BottomGenderPickerDialog) target;
            GenderPickerDialogBinding binding = GenderPickerDialogBinding.bind(window.getContentView());
            return binding;
         }
         case 15: {
            BasePopupWindow window = (BottomWheelPickerDialog) target;
            WheelPickerDialogBinding binding = WheelPickerDialogBinding.bind(window.getContentView());
            return binding;
         }
         case 17:
            // Object arrays get an iterator from the Kotlin helper, while case 18 asks an Iterable
            // for its own.
            return ArrayIteratorKt.iterator((Object[]) target);
         case 18:
            return ((Iterable) target).iterator();
         case 19:
            return target;
         case 20: {
            ServiceCallback screen = (ServiceCallback) target;
            // Uses the screen's own inflater, so the binding is inflated with that screen's
            // context.
            LayoutInflater inflater = screen.getLayoutInflater();
            return screen.inflateBinding(inflater);
         }
         case 21: {
            BasePopupWindow window = (EffectPopup) target;
            EffectPopupBinding binding = EffectPopupBinding.bind(window.getContentView());
            return binding;
         }
         case 22: {
            BasePopupWindow window = (HomeDeleteFriendPopup) target;
            HomeDeleteFriendPopupBinding binding = HomeDeleteFriendPopupBinding.bind(window.getContentView());
            return binding;
         }
         case 23: {
            YuniRefreshLoadingView view = (YuniRefreshLoadingView) target;
            // The value runs linearly from 0 to 1 every 720 ms and restarts forever, since -1 is
            // ValueAnimator.INFINITE; at 360 ms it is 0.5. The animator is returned unstarted, so
            // the caller must start it, and dispatcher kind 7 forwards each frame to the view.
            ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
            animator.setDuration(720L);
            animator.setRepeatCount(-1);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new AnimatorUpdateDispatcher(7, view));
            return animator;
         }
         case 24: {
            HomeFlashHaloView view = (HomeFlashHaloView) target;
            ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
            // Same shape with a 1500 ms cycle, so the value is 0.5 at 750 ms; dispatcher kind 8
            // feeds the halo view.
            animator.setDuration(1500L);
            animator.setRepeatCount(-1);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new AnimatorUpdateDispatcher(8, view));
            return animator;
         }
         case 25: {
            HomeSearchLoadingView view = (HomeSearchLoadingView) target;
            ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
            // A 900 ms cycle, about 1.1 loops per second, driving the search view through
            // dispatcher kind 10.
            animator.setDuration(900L);
            animator.setRepeatCount(-1);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new AnimatorUpdateDispatcher(10, view));
            return animator;
         }
         case 26: {
            // If the view has no callback set, nothing runs, but Unit is still returned.
            Function0 callback = ((MessageRecyclerView) target).callback;
            if (callback != null) {
               callback.invoke();
            }
            return unit;
         }
         case 28: {
            VoiceCallAmplitudeCircleView view = (VoiceCallAmplitudeCircleView) target;
            ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
            // The 100 ms cycle gives ten loops a second, so the amplitude circle refreshes quickly
            // through dispatcher kind 12.
            animator.setDuration(100L);
            animator.setRepeatCount(-1);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new AnimatorUpdateDispatcher(12, view));
            return animator;
         }
         default: {
            // The fallback for every unlisted kind: a 1700 ms loop driving the glow view through
            // dispatcher kind 13.
            VoiceCallTalkingGlowView view = (VoiceCallTalkingGlowView) target;
            ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
            animator.setDuration(1700L);
            animator.setRepeatCount(-1);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new AnimatorUpdateDispatcher(13, view));
            return animator;
         }
      }
   }
}
