package invite

import app.session.SessionManager
import com.app.yuni.libutil.ToastUtil
import com.app.yuni.welcome.R
import com.app.yuni.welcome.activity.InviteCodeActivity

/**
 * The invite code screen's answer to a redeem. Kind 0 gets the failure message (null: none given)
 * and shows it, so a wrong or used code is reported and the screen stays. Any other kind gets the
 * success value: the code now waits on this device for the login that activates it, and the
 * screen goes on to its next target.
 */
class InviteCodeCallback(private val activity: InviteCodeActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (kind == 0) {
            ToastUtil.showToast(value as String? ?: activity.getString(R.string.welcome_invite_code_submit_failed))
        } else {
            SessionManager.getDeviceStore()?.encode("temp_invite_code_pending_activation", true)
            activity.navigateToNextTarget()
        }
    }
}
