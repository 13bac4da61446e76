package androidx.work.impl;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;

import app.gallery.adapter.GalleryPhotoAdapter;
import app.gallery.adapter.IdolAdapter;
import app.gallery.adapter.ImageAdapter;
import app.gallery.adapter.MirrorPhotoAdapter;
import app.gallery.adapter.TabAdapter;

import app.animation.AnimatorUpdateDispatcher;

import animlisteners.AnimatorListenerDispatcher;

import com.app.yuni.common.font.SFProBodySmallTextView;
import com.app.yuni.home.popup.HomeDeleteFriendPopup;
import com.app.yuni.home.widget.HomeFlashHaloView;
import com.app.yuni.home.widget.HomeSearchLoadingView;
import com.app.yuni.libutil.ToastUtil;
import com.app.yuni.libutil.pay.PayContext;
import com.app.yuni.message.R;
import com.app.yuni.message.fragment.RekindleCardDialogFragment;
import com.app.yuni.message.popup.EffectPopup;
import com.app.yuni.message.view.MessageRecyclerView;
import com.app.yuni.message.view.ReplySuggestionsView;
import com.app.yuni.message.view.VoiceCallAmplitudeCircleView;
import com.app.yuni.message.view.VoiceCallTalkingGlowView;
import com.app.yuni.mirror.activity.MirrorGalleryDetailActivity;
import com.app.yuni.mirror.activity.MirrorGalleryPreviewActivity;
import com.app.yuni.mirror.activity.MirrorPhotoListActivity;
import com.app.yuni.mirror.activity.MirrorPictorialBookActivity;
import com.app.yuni.mirror.fragment.MirrorFragment;
import com.app.yuni.mirror.fragment.MirrorGalleryFragment;
import com.app.yuni.network.websocket.WebSocketManager;
import com.app.yuni.widget.picker.BottomGenderPickerDialog;
import com.app.yuni.widget.picker.BottomWheelPickerDialog;
import com.app.yuni.widget.popup.CommonPopup;
import com.app.yuni.widget.refresh.YuniRefreshLoadingView;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import descriptors.ClassDescriptor;
import descriptors.Descriptor;
import descriptors.StructureKinds;

import app.activity.ActionDispatcher;

import kotlin.jvm.functions.Function0;

import app.home.binding.HomeDeleteFriendPopupBinding;

import okhttp3.OkHttpClient;

import kotlin.jvm.internal.ArrayIteratorKt;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import jobs.JobSchedulers;
import jobs.SystemJobs;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import app.base.activity.MirrorLambdaFunction;
import app.base.activity.MirrorUiActions;

import app.message.binding.EffectPopupBinding;
import messagebinding.ReplySuggestionsBinding;

import permission.ContextUtils;
import permission.SettingsIntents;

import permissionintent.PermissionIntents;

import permissionstart.PermissionStarter;

import app.common.statusbar.GenderPickerDialogBinding;
import app.common.statusbar.WheelPickerDialogBinding;

import razerdp.basepopup.BasePopupWindow;

import network.ServiceCallback;

import serializers.DescriptorSupport;
import serializers.ObjectSerializer;

import statements.SqlStatement;

import tasks.LoggingComponent;

/**
 * Each instance runs one fixed branch chosen by a_5; b must have the type that branch casts to, or
 * invoke throws ClassCastException. Any kind outside 0..28 runs the default branch.
 */
public final class n_2 implements Function0 {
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
      Unit unit = Unit.INSTANCE;
      Object target = b;
      switch (kind) {
         case 0: {
            // Cycle check first: the continuation's ids are compared against its prerequisite ids
            // before anything touches the database.
            WorkContinuationImpl continuation = (WorkContinuationImpl) target;
            s_2 workManager = continuation.d;
            HashSet<String> ids = new HashSet<>();
            ids.addAll(continuation.f_3);
            HashSet<String> prerequisites = WorkContinuationImpl.u(continuation);
            Iterator<String> iterator = ids.iterator();
            // The flag starts true and is cleared only when the iterator runs out, so it stays
            // true exactly when some id is also one of its own prerequisites.
            boolean hasCycle = true;
            while (true) {
               if (!iterator.hasNext()) {
                  ids.removeAll(continuation.f_3);
                  hasCycle = false;
                  break;
               }
               if (prerequisites.contains(iterator.next())) {
                  break;
               }
            }
            if (hasCycle) {
               throw new IllegalStateException("WorkContinuation has cycles (" + continuation + ")");
            }
            WorkDatabase database = workManager.h;
            androidx.work.b_2 configuration = workManager.g;
            // The finally makes j() run even when b_2.b or c_2.a throws; m() is reached only when
            // both return normally.
            database.c();
            boolean needsScheduling;
            try {
               androidx.work.impl.utils.b_2.b(database, configuration, continuation);
               needsScheduling = androidx.work.impl.utils.c_2.a(continuation);
               database.m();
            } finally {
               database.j();
            }
            // Scheduling runs after j(), outside the try, and only when c_2.a returned true.
            if (needsScheduling) {
               j_2.b(configuration, workManager.h, workManager.j);
            }
            return unit;
         }
         case 1: {
            s_2 workManager = (s_2) target;
            WorkDatabase database = workManager.h;
            Context context = workManager.f_3;
            // On API 34 and above, cancelAll on the JobSchedulers scheduler runs first, before the
            // per-job cancel below.
            if (Build.VERSION.SDK_INT >= 34) {
               JobSchedulers.getScheduler(context).cancelAll();
            }
            // "jobscheduler" is the value of Context.JOB_SCHEDULER_SERVICE.
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService("jobscheduler");
            ArrayList pendingJobs = SystemJobs.getPendingJobs(context, jobScheduler);
            // A null or empty pending list cancels nothing and falls through to the database step.
            if (pendingJobs != null && !pendingJobs.isEmpty()) {
               for (JobInfo info : (ArrayList<JobInfo>) pendingJobs) {
                  SystemJobs.cancelJob(jobScheduler, info.getId());
               }
            }
            androidx.work.impl.model.u_2 dao = database.t();
            androidx.room.r_2 roomDatabase = dao.a_5;
            roomDatabase.b();
            androidx.room.y_2 statementHolder = dao.l;
            SqlStatement statement = statementHolder.a();
            // The outer finally returns the statement to statementHolder even if execute or the
            // transaction calls throw; the inner finally always runs j().
            try {
               roomDatabase.c();
               try {
                  statement.execute();
                  roomDatabase.m();
               } finally {
                  roomDatabase.j();
               }
            } finally {
               statementHolder.d(statement);
            }
            // Scheduling is called again only after the pending jobs and the database statement
            // have run.
            j_2.b(workManager.g, database, workManager.j);
            return unit;
         }
         case 2: {
            MirrorGalleryDetailActivity activity = (MirrorGalleryDetailActivity) target;
            return new TabAdapter(new MirrorUiActions(0, activity));
         }
         case 3: {
            MirrorGalleryPreviewActivity activity = (MirrorGalleryPreviewActivity) target;
            activity.v();
            return unit;
         }
         case 4: {
            MirrorPhotoListActivity activity = (MirrorPhotoListActivity) target;
            return new MirrorPhotoAdapter(activity.idolName, new MirrorUiActions(1, activity));
         }
         case 5: {
            MirrorPictorialBookActivity activity = (MirrorPictorialBookActivity) target;
            return new ImageAdapter(new MirrorLambdaFunction(activity));
         }
         case 6: {
            ClassDescriptor descriptor = (ClassDescriptor) target;
            return DescriptorSupport.computeHashCode(descriptor, descriptor.typeParams);
         }
         case 7:
            // The WeChat API object is created without an app id.
            return WXAPIFactory.createWXAPI((PayContext) target, null);
         case 8: {
            RekindleCardDialogFragment fragment = (RekindleCardDialogFragment) target;
            fragment.submitting = false;
            fragment.pendingUseRequest = true;
            String message = fragment.getString(R.string.message_rekindle_card_use_success);
            ToastUtil.show(message);
            fragment.onRekindleCardUsed();
            return unit;
         }
         case 9: {
            MirrorFragment fragment = (MirrorFragment) target;
            return new IdolAdapter(new MirrorUiActions(6, fragment));
         }
         case 10: {
            MirrorGalleryFragment fragment = (MirrorGalleryFragment) target;
            return new GalleryPhotoAdapter(new MirrorUiActions(7, fragment));
         }
         case 11: {
            OkHttpClient.Builder builder = ((WebSocketManager) target).client.newBuilder();
            TimeUnit timeUnit = TimeUnit.SECONDS;
            // Sets a 30-second interval, which is 30,000 ms in intervalMillis; the HttpClient is
            // built from this builder.
            builder.pingInterval(30L, timeUnit);
            return builder.build();
         }
         case 12: {
            ObjectSerializer serializer = (ObjectSerializer) target;
            // Descriptor for the kotlin.Unit object: OBJECT kind with no element descriptors.
            return com.google.android.material.sidesheet.a_2.f("kotlin.Unit", StructureKinds.OBJECT, new Descriptor[0],
                  new ActionDispatcher(13, serializer));
         }
         case 13:
            return Logger.getLogger(((LoggingComponent) target).getClass().getName());
         case 14: {
            BasePopupWindow window = (BottomGenderPickerDialog) target;
            GenderPickerDialogBinding binding = GenderPickerDialogBinding.bind(window.getContentView());
            return binding;
         }
         case 15: {
            BasePopupWindow window = (BottomWheelPickerDialog) target;
            WheelPickerDialogBinding binding = WheelPickerDialogBinding.bind(window.getContentView());
            return binding;
         }
         case 16: {
            com.xiaomi.push.service.j0_2 holder = (com.xiaomi.push.service.j0_2) target;
            Context context = (Context) holder.c;
            // An empty permission list is passed, so the collected intents depend on nothing but
            // the context.
            ArrayList permissions = new ArrayList<>(0);
            Activity activity = ContextUtils.findActivity(context);
            // With no Activity: drop intents that cannot be started, use the fallback if none
            // remain, then launch the first one that starts.
            if (activity == null) {
               List intents = PermissionIntents.collectSettingsIntents(context, permissions, true);
               Iterator iterator = intents.iterator();
               while (iterator.hasNext()) {
                  if (ContextUtils.canStart(context, (Intent) iterator.next())) {
                     continue;
                  }
                  iterator.remove();
               }
               if (intents.isEmpty()) {
                  intents.add(SettingsIntents.fallbackIntent());
               }
               for (Intent intent : (List<Intent>) intents) {
                  if (intent == null) {
                     continue;
                  }
                  try {
                     // The Activity is looked up again for every intent; if one exists it launches
                     // the intent without adding the flag.
                     Activity current = ContextUtils.findActivity(context);
                     if (current != null) {
                        current.startActivity(intent);
                        break;
                     }
                     // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which a non-Activity context
                     // needs to start an activity.
                     intent.addFlags(268435456);
                     context.startActivity(intent);
                     break;
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
               }
            } else {
               List intents = PermissionIntents.collectSettingsIntents(activity, permissions, true);
               PermissionStarter.startForResult(activity, new androidx.work.impl.model.l_2(3, activity), intents, 1025, null);
            }
            ((CommonPopup) holder.b).dismiss();
            return unit;
         }
         case 17:
            // Kinds 17 to 19 adapt b into an iterator, or return b itself for kind 19.
            return ArrayIteratorKt.iterator((Object[]) target);
         case 18:
            return ((Iterable) target).iterator();
         case 19:
            return target;
         case 20: {
            ServiceCallback screen = (ServiceCallback) target;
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
            // One 0→1 pass every 720 ms, repeated forever (-1 is ValueAnimator.INFINITE), linear.
            // The caller must start and cancel it.
            ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
            animator.setDuration(720L);
            animator.setRepeatCount(-1);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new AnimatorUpdateDispatcher(7, view));
            return animator;
         }
         case 24: {
            HomeFlashHaloView view = (HomeFlashHaloView) target;
            // 1500 ms per pass, repeated forever; the caller must stop it.
            ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
            animator.setDuration(1500L);
            animator.setRepeatCount(-1);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new AnimatorUpdateDispatcher(8, view));
            return animator;
         }
         case 25: {
            HomeSearchLoadingView view = (HomeSearchLoadingView) target;
            // 900 ms per pass, repeated forever; the caller must stop it.
            ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
            animator.setDuration(900L);
            animator.setRepeatCount(-1);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new AnimatorUpdateDispatcher(10, view));
            return animator;
         }
         case 26: {
            Function0 callback = ((MessageRecyclerView) target).callback;
            // A null callback makes this a no-op.
            if (callback != null) {
               callback.invoke();
            }
            return unit;
         }
         case 27: {
            ReplySuggestionsBinding binding = ((ReplySuggestionsView) target).binding;
            // List order is first, second, three, matching the binding fields.
            return CollectionsKt.listOf(new SFProBodySmallTextView[]{binding.tvReplySuggestionFirst,
                  binding.tvReplySuggestionSecond, binding.tvReplySuggestionThree});
         }
         case 28: {
            VoiceCallAmplitudeCircleView view = (VoiceCallAmplitudeCircleView) target;
            // 100 ms per pass, so ten passes a second, repeated forever.
            ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
            animator.setDuration(100L);
            animator.setRepeatCount(-1);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new AnimatorUpdateDispatcher(12, view));
            return animator;
         }
         // Every kind not listed above lands here and must carry a VoiceCallTalkingGlowView.
         default: {
            VoiceCallTalkingGlowView view = (VoiceCallTalkingGlowView) target;
            ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
            animator.setDuration(1700L);
            animator.setRepeatCount(-1);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new AnimatorUpdateDispatcher(13, view));
            // The only animator that also gets a lifecycle listener.
            animator.addListener(new AnimatorListenerDispatcher(18, view));
            return animator;
         }
      }
   }
}
