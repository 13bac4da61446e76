/*
 * Two no-argument callbacks on the personal center page. Kind 0 logs the user out and leaves the
 * page; any other kind opens the system's per-app notification settings.
 */
package com.app.yuni.mine.fragment;

import android.app.Activity;
import android.content.Intent;

import account.LoginState;
import startup.LibraryInitializer;
import com.app.yuni.libim.ImConnectionCenter;
import com.app.yuni.libutil.ToastUtil;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.session.SessionManager;

public final class ProfileActions implements Function0 {
    public final int kind;
    public final PersonalCenterFragment profileFragment;

    public ProfileActions(PersonalCenterFragment personalCenterFragment, int kind) {
        this.kind = kind;
        this.profileFragment = personalCenterFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Logout runs in this order: reset login state, disconnect IM, re-run library
                // init, clear the stored user, navigate by route, then finish the current
                // activity.
                LoginState.reset();
                ImConnectionCenter.disconnect();
                LibraryInitializer.init();
                SessionManager.INSTANCE.clearUser();
                ToastUtil.navigate("/module_home/AddIdolActivity");
                // getActivity() returns null once the fragment is detached, in which case
                // finishing is skipped.
                Activity activity = this.profileFragment.getActivity();
                if (activity != null) {
                    activity.finish();
                }
                return Unit.INSTANCE;
            default:
                PersonalCenterFragment personalCenterFragment = this.profileFragment;
                personalCenterFragment.refreshNotifyStatus();
                // These are the standard Settings action and package extra for an app's
                // notification page, and the package name selects this app. Notification status is
                // refreshed before the page is left.
                Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", personalCenterFragment.requireContext().getPackageName());
                personalCenterFragment.startActivity(intent);
                return Unit.INSTANCE;
        }
    }
}
