/*
 * a() does one of five unrelated jobs picked by kind and returns its result. target is cast to the
 * class that kind expects, so a mismatched pair fails with ClassCastException. Two kinds build and
 * return, but do not start, an endless linear 0→1 ValueAnimator whose update listener is an
 * AnimatorUpdateDispatcher built with the target view.
 */
package app.message.effects;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import app.animation.AnimatorUpdateDispatcher;
import app.filepicker.album.AlbumPickerActivity;
import app.media.picker.MediaPickerCallback;
import app.session.auth.ForceLogoutState;
import app.session.auth.ReLoginState;
import app.session.auth.TokenExpiryHandler;

import com.app.yuni.message.view.VoiceCallWaveLoadingView;
import com.app.yuni.mine.MineApplication;
import com.core.base.view.LoadSirLoadingView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;

/**
 * 按 kind 分派的无参任务：
 * - kind=0：VoiceCallWaveLoadingView 的循环动画
 * - kind=1：MineApplication 重置状态并注册 EventBus
 * - kind=2：AlbumPickerActivity.refreshCurrentFragment()
 * - kind=3：MediaPickerCallback 最大数量与已选数量之和
 * - 其他：LoadSirLoadingView 的循环动画
 */
public final class LoadingAnimatorTask implements Function0 {
    public final int kind;
    public final Object target;

    public LoadingAnimatorTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                VoiceCallWaveLoadingView view = (VoiceCallWaveLoadingView) target;
                int r0 = VoiceCallWaveLoadingView.ZERO_INT;
                // The animator is not started here, and with an INFINITE repeat count it runs
                // until the caller cancels it. The linear interpolator gives a constant 0→1 sweep
                // every 900 ms.
                ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
                animator.setDuration(900L);
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.setInterpolator(new LinearInterpolator());
                animator.addUpdateListener(new AnimatorUpdateDispatcher(14, view));
                return animator;
            case 1:
                MineApplication app = (MineApplication) target;
                // Pending token and VIP data are cleared and all three flags are reset to false
                // before the registration check.
                app.clearPendingToken();
                app.clearPendingVip();
                TokenExpiryHandler.handling.set(false);
                ReLoginState.flag.set(false);
                ForceLogoutState.flag.set(false);
                EventBus eventBus = EventBus.getDefault();
                boolean isRegistered;
                // Membership is read under the instance's own lock. i(app) runs only when app is
                // not yet a key in b, so sequential repeated calls do not call i twice for the
                // same app.
                synchronized (eventBus) {
                    isRegistered = eventBus.isRegistered(app);
                }
                if (!isRegistered) {
                    EventBus.getDefault().register(app);
                }
                // The same fixed string is returned whether or not i was called.
                return "MineApplication EventBus init";
            case 2:
                AlbumPickerActivity act = (AlbumPickerActivity) target;
                int r2 = AlbumPickerActivity.INITIAL_INDEX;
                act.refreshCurrentFragment();
                return Unit.INSTANCE;
            case 3:
                MediaPickerCallback cb = (MediaPickerCallback) target;
                int selectedCount = cb.getSelectedCount();
                // Example: 9 selected with 2 disabled returns 11, boxed as Integer because a()
                // returns Object.
                return Integer.valueOf(selectedCount + cb.getDisabledItems().size());
            default:
                // Every kind above 3 lands here and needs a LoadSirLoadingView target; this sweep
                // takes 720 ms per cycle.
                LoadSirLoadingView loadView = (LoadSirLoadingView) target;
                int r1 = LoadSirLoadingView.DEFAULT_STYLE;
                ValueAnimator loadAnimator = ValueAnimator.ofFloat(0f, 1f);
                loadAnimator.setDuration(720L);
                loadAnimator.setRepeatCount(ValueAnimator.INFINITE);
                loadAnimator.setInterpolator(new LinearInterpolator());
                loadAnimator.addUpdateListener(new AnimatorUpdateDispatcher(16, loadView));
                return loadAnimator;
        }
    }
}
