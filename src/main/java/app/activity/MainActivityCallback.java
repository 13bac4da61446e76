/*
 * Routes three MainActivity observers through one Function1, picked by kind. Kind 0 receives the
 * user id after the IM connection succeeds, and kind 1 receives connection status changes. Any
 * other kind receives the total unread count for the bottom tab. Every branch logs first, and the
 * result is always Unit.
 */
package app.activity;

import com.app.yuni.main.activity.MainActivity;
import com.app.yuni.main.vm.MainViewModel;
import com.app.yuni.widget.navigation.BottomNavigationLayout;

import app.main.binding.MainBinding;

import com.core.base.ktx.AppLogger;

import io.rong.imlib.IRongCoreListener;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class MainActivityCallback implements Function1 {

    public final int kind;

    public final MainActivity activity;

    public MainActivityCallback(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = kind;
        Unit unit = Unit.INSTANCE;
        MainActivity mainActivity = this.activity;
        switch (i) {
            case 0:
                // The argument's type must match the kind; a mismatch throws ClassCastException.
                String str = (String) obj;
                AppLogger.log(mainActivity, "MainActivity 融云连接成功，reason=init_request, userId=" + str);
                ((MainViewModel) mainActivity.getViewModel()).fetchTotalUnreadCount("connect_success");
                mainActivity.handlePendingRoute("connect_success");
                break;
            case 1:
                IRongCoreListener.ConnectionStatusListener.ConnectionStatus connectionStatus = (IRongCoreListener.ConnectionStatusListener.ConnectionStatus) obj;
                AppLogger.log(mainActivity, "MainActivity 观察到融云连接状态：" + connectionStatus);
                if (connectionStatus == IRongCoreListener.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                    mainActivity.handlePendingRoute("status_connected");
                }
                break;
            default:
                // A null count would throw NullPointerException when unboxed below.
                Integer num = (Integer) obj;
                AppLogger.log(mainActivity, "MainActivity 观察到总未读数：" + num);
                BottomNavigationLayout bottomNavigationLayout = ((MainBinding) mainActivity.getBinding()).bottomTab;
                bottomNavigationLayout.setMessageUnreadCount(num.intValue());
                break;
        }
        return unit;
    }

}
