/*
 * Receives the result of reporting an idol interaction action, where kind 0 means failure and any
 * other kind means success. Both outcomes log the idol id, action code and trigger area. On
 * success, it also reloads the selected idol's detail and offers the app review dialog until a
 * show attempt returns a non-null result.
 */
package com.app.yuni.home.fragment;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.functions.Function1;
import com.app.yuni.libutil.ToastUtil;
import com.core.base.ktx.AppLogger;
import app.home.hero.HomeHeroMatchedInteraction;
import app.session.SessionManager;

import kotlin.Unit;

/**
 * 上报明星互动动作的结果回调：kind 0 为失败，其余为成功。
 */
public final class InteractionReportCallback
        implements Function1 {

    public final int kind;
    public final HomeFragment fragment;
    public final long idolId;
    public final HomeHeroMatchedInteraction action;
    public final String triggerArea;

    public InteractionReportCallback(
            HomeFragment fragment,
            long idolId,
            HomeHeroMatchedInteraction action,
            String triggerArea,
            int kind) {
        this.fragment = fragment;
        this.idolId = idolId;
        this.action = action;
        this.triggerArea = triggerArea;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1) {
        HomeFragment home = fragment;
        // Both kinds cast p1 to String, so callers must pass a String or null.
        String msg = (String) p1;
        switch (kind) {
            case 0: {
                String code = action.config.getActionCode();
                // Failures are logged at info level, with a null message logged as an empty
                // string.
                String error = msg == null ? "" : msg;
                String log = new StringBuilder("HomeFragment 上报明星互动动作失败，明星ID=").append(idolId)
                                .append("，动作编码=").append(code)
                        .append("，触发区域/手势=").append(triggerArea)
                        .append("，错误信息=").append(error).toString();
                AppLogger.logInfo(home, log);
                return Unit.INSTANCE;
            }
            default: {
                String code = action.config.getActionCode();
                long id = idolId;
                String log = new StringBuilder("HomeFragment 上报明星互动动作成功，明星ID=").append(id)
                                .append("，动作编码=").append(code)
                        .append("，触发区域/手势=").append(triggerArea).toString();
                AppLogger.logInfo(home, log);
                // The detail is reloaded only if the reported idol is still the selected one.
                if (home.selectedIdolId == id) home.loadIdolDetail(id, false);
                // The review prompt is gated by a "1" stored under this session key.
                if (!SessionManager.getString("home_app_review_dialog_shown").equals("1")) {
                    FragmentManager childFm = home.getChildFragmentManager();
                    AppReviewFragment dialog = new AppReviewFragment();
                    String tag = "AppReviewDialogFragment";
                    Object result = ToastUtil.showDialog(childFm, dialog, tag, false);
                    // The key is written only when showDialog returns non-null. After a null
                    // return, the next successful report tries to show the dialog again.
                    if (result != null) {
                        String key = "home_app_review_dialog_shown";
                        SessionManager.INSTANCE.putString(key, "1");
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
