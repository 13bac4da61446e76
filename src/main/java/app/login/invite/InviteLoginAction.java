/*
 * Callback run with Unit once activation after a temporary-invite-code login completes. For the
 * temporary invite flow, it writes two device-store flags: pending activation is cleared and the
 * gate is marked completed. In every case it then logs the login type and invokes the params'
 * onFailure callback.
 */
package app.login.invite;

import app.session.SessionManager;
import kotlin.jvm.functions.Function1;
import com.core.base.ktx.AppLogger;
import com.tencent.mmkv.MMKV;

import kotlin.Unit;

public final class InviteLoginAction implements Function1 {
    public final boolean isTempInviteFlow;
    public final String loginType;
    public final InviteLoginParams params;

    public InviteLoginAction(boolean isTempInviteFlow, InviteLoginParams params, String loginType) {
        this.isTempInviteFlow = isTempInviteFlow;
        this.params = params;
        this.loginType = loginType;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = (Unit) obj;
        if (this.isTempInviteFlow) {
            SessionManager sessionManager = SessionManager.instance;
            MMKV deviceStore = sessionManager.getDeviceStore();
            // Each write is skipped if getDeviceStore returns null, and the store is fetched again
            // before the second write.
            if (deviceStore != null) {
                deviceStore.encode("temp_invite_code_pending_activation", false);
            }
            MMKV deviceStore2 = sessionManager.getDeviceStore();
            if (deviceStore2 != null) {
                deviceStore2.encode("temp_invite_code_gate_completed", true);
            }
        }
        AppLogger.log(this.params, "临时邀请码登录后激活完成，loginType=".concat(this.loginType));
        // This call runs whether or not the temporary-invite branch above was taken.
        this.params.onFailure.invoke();
        return Unit.INSTANCE;
    }
}
