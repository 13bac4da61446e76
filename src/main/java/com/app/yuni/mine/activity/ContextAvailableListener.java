/*
 * Runs the one-time injection step for each Hilt base activity once its context becomes available.
 * kind, fixed at construction, decides which base class and which concrete activity the target
 * must be. Each branch checks and sets injected, then casts generatedComponent to that screen's
 * entry-point interface. Only kind 7 copies a dependency, taking the OkHttpClient from the app
 * component into UpdateAvatarActivity. The other branches only require the component to be
 * non-null and to implement the interface.
 */
package com.app.yuni.mine.activity;

import network.ServiceCallback;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.di.ActivityComponent;

import dagger.hilt.internal.GeneratedComponentManager;

import okhttp3.OkHttpClient;

public final class ContextAvailableListener implements OnContextAvailableListener {
    /**
     * The activity that registered this listener. Its runtime class must match kind, or the casts
     * throw ClassCastException.
     */
    public final ServiceCallback target;

    /**
     * The base classes pass fixed codes: 0 for BaseHiltActivity, 1 for BaseHiltDeviceInfoActivity,
     * 2 for BaseHiltCancelActivity and 3 for BaseHiltFeedbackActivity. Higher codes belong to the
     * BaseHiltVmActivity classes named in the branches.
     */
    public ContextAvailableListener(ServiceCallback serviceCallback, int i) {
        this.kind = i;
        this.target = serviceCallback;
    }

    /**
     * Final, so it never changes after construction, and it is read on every callback to choose
     * the branch.
     */
    public final int kind;

    /**
     * The supplied context is ignored, and all work goes through the target activity.
     */
    @Override
    public final void onContextAvailable(android.content.Context context) {
        // Any value outside 0 through 7 falls to the default branch, which expects a
        // BaseHiltVmActivity8 that is a VipCenterActivity.
        switch (this.kind) {
            case 0: {
                ServiceCallback serviceCallback = this.target;
                BaseHiltActivity baseHiltActivity = (BaseHiltActivity) serviceCallback;
                // The injected guard stops a repeated callback from redoing the lookup.
                if (!baseHiltActivity.injected) {
                    // The flag is set before the lookup, so it stays set even if the lookup
                    // throws.
                    baseHiltActivity.injected = true;
                    // The cast fails unless the component implements the interface. The getClass
                    // call below throws NullPointerException if the component is null.
                    MineActivityMarker mineActivityMarker = (MineActivityMarker) ((GeneratedComponentManager<?>) baseHiltActivity).generatedComponent();
                    // This cast throws ClassCastException unless the target is an
                    // AboutYuniActivity.
                    AboutYuniActivity aboutYuniActivity = (AboutYuniActivity) serviceCallback;
                    mineActivityMarker.getClass();
                    return;
                }
                return;
            }
            case 1: {
                ServiceCallback serviceCallback = this.target;
                BaseHiltDeviceInfoActivity baseHiltDeviceInfoActivity = (BaseHiltDeviceInfoActivity) serviceCallback;
                if (!baseHiltDeviceInfoActivity.injected) {
                    baseHiltDeviceInfoActivity.injected = true;
                    // Kind 1 requires an AboutYuniDeviceInfoActivity whose component implements
                    // MineActivityMarkerExtra.
                    MineActivityMarkerExtra mineActivityMarkerExtra = (MineActivityMarkerExtra) ((GeneratedComponentManager<?>) baseHiltDeviceInfoActivity).generatedComponent();
                    AboutYuniDeviceInfoActivity deviceInfoActivity = (AboutYuniDeviceInfoActivity) serviceCallback;
                    mineActivityMarkerExtra.getClass();
                    return;
                }
                return;
            }
            case 2: {
                ServiceCallback serviceCallback = this.target;
                BaseHiltCancelActivity baseHiltCancelActivity = (BaseHiltCancelActivity) serviceCallback;
                if (!baseHiltCancelActivity.injected) {
                    baseHiltCancelActivity.injected = true;
                    // Kind 2 requires a CancelAccountActivity whose component implements
                    // ActivityTag.
                    ActivityTag activityTag = (ActivityTag) ((GeneratedComponentManager<?>) baseHiltCancelActivity).generatedComponent();
                    CancelAccountActivity cancelAccountActivity = (CancelAccountActivity) serviceCallback;
                    activityTag.getClass();
                    return;
                }
                return;
            }
            case 3: {
                ServiceCallback serviceCallback = this.target;
                BaseHiltFeedbackActivity baseHiltFeedbackActivity = (BaseHiltFeedbackActivity) serviceCallback;
                if (!baseHiltFeedbackActivity.injected) {
                    baseHiltFeedbackActivity.injected = true;
                    // Kind 3 requires a FeedbackActivity whose component implements
                    // FeedbackEntryPoint.
                    FeedbackEntryPoint feedbackEntryPoint = (FeedbackEntryPoint) ((GeneratedComponentManager<?>) baseHiltFeedbackActivity).generatedComponent();
                    FeedbackActivity feedbackActivity = (FeedbackActivity) serviceCallback;
                    feedbackEntryPoint.getClass();
                    return;
                }
                return;
            }
            case 4: {
                ServiceCallback serviceCallback = this.target;
                // Kinds 4 through 6 follow the same pattern for LoginProxyActivity,
                // PersonalProfileActivity and SessionProxyActivity, each with its own entry-point
                // interface.
                BaseHiltVmActivity4 baseHiltVmActivity4 = (BaseHiltVmActivity4) serviceCallback;
                if (!baseHiltVmActivity4.injected) {
                    baseHiltVmActivity4.injected = true;
                    ActivityMarker activityMarker = (ActivityMarker) ((GeneratedComponentManager<?>) baseHiltVmActivity4).generatedComponent();
                    LoginProxyActivity loginProxyActivity = (LoginProxyActivity) serviceCallback;
                    activityMarker.getClass();
                    return;
                }
                return;
            }
            case 5: {
                ServiceCallback serviceCallback = this.target;
                BaseHiltVmActivity5 baseHiltVmActivity5 = (BaseHiltVmActivity5) serviceCallback;
                if (!baseHiltVmActivity5.injected) {
                    baseHiltVmActivity5.injected = true;
                    MineMarkerInterface mineMarkerInterface = (MineMarkerInterface) ((GeneratedComponentManager<?>) baseHiltVmActivity5).generatedComponent();
                    PersonalProfileActivity personalProfileActivity = (PersonalProfileActivity) serviceCallback;
                    mineMarkerInterface.getClass();
                    return;
                }
                return;
            }
            case 6: {
                ServiceCallback serviceCallback = this.target;
                BaseHiltVmActivity6 baseHiltVmActivity6 = (BaseHiltVmActivity6) serviceCallback;
                if (!baseHiltVmActivity6.injected) {
                    baseHiltVmActivity6.injected = true;
                    FeedbackMarkerInterface feedbackMarkerInterface = (FeedbackMarkerInterface) ((GeneratedComponentManager<?>) baseHiltVmActivity6).generatedComponent();
                    SessionProxyActivity sessionProxyActivity = (SessionProxyActivity) serviceCallback;
                    feedbackMarkerInterface.getClass();
                    return;
                }
                return;
            }
            case 7: {
                ServiceCallback serviceCallback = this.target;
                BaseHiltVmActivity7 baseHiltVmActivity7 = (BaseHiltVmActivity7) serviceCallback;
                if (!baseHiltVmActivity7.injected) {
                    baseHiltVmActivity7.injected = true;
                    // The component must also be an ActivityComponent. Its appComponent's
                    // httpClientProvider supplies the client that is stored in
                    // UpdateAvatarActivity's okHttpClient field.
                    MineEventMarkerInterface mineEventMarkerInterface = (MineEventMarkerInterface) ((GeneratedComponentManager<?>) baseHiltVmActivity7).generatedComponent();
                    ((UpdateAvatarActivity) serviceCallback).okHttpClient = (OkHttpClient) ((ActivityComponent) mineEventMarkerInterface).appComponent.httpClientProvider.get();
                    return;
                }
                return;
            }
            default: {
                ServiceCallback serviceCallback = this.target;
                BaseHiltVmActivity8 baseHiltVmActivity8 = (BaseHiltVmActivity8) serviceCallback;
                if (!baseHiltVmActivity8.injected) {
                    baseHiltVmActivity8.injected = true;
                    // VipCenterActivity's component must implement VipCenterEntryPoint.
                    VipCenterEntryPoint vipCenterEntryPoint = (VipCenterEntryPoint) ((GeneratedComponentManager<?>) baseHiltVmActivity8).generatedComponent();
                    VipCenterActivity vipCenterActivity = (VipCenterActivity) serviceCallback;
                    vipCenterEntryPoint.getClass();
                    return;
                }
                return;
            }
        }
    }
}
