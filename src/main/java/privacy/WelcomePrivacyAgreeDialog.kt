package privacy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.session.SessionManager
import app.welcome.binding.WelcomePrivacyAgreeFragmentBinding
import com.app.yuni.libutil.ToastUtil
import com.app.yuni.message.activity.DeferredAction
import com.app.yuni.welcome.activity.WelcomeActivity

/**
 * The privacy agreement that the welcome gate shows before anything else. Agree stores the
 * agreement in the device store (SessionManager.isAgreementAccepted reads it) and runs the welcome
 * gate again, which now lets the user through; disagree leaves the app. The two content lines open
 * the service agreement and the privacy policy.
 */
class WelcomePrivacyAgreeDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = WelcomePrivacyAgreeFragmentBinding.inflate(inflater, container, false)
        binding.tvPrivacyContent2.setOnClickListener {
            ToastUtil.navigate("/module_web/WebActivity", "web_extra_title" to "服务条款", "web_extra_url" to "https://web.example/service-agreement/")
        }
        binding.tvPrivacyContent3.setOnClickListener {
            ToastUtil.navigate("/module_web/WebActivity", "web_extra_title" to "隐私条款", "web_extra_url" to "https://web.example/privacy-policy/")
        }
        binding.tvConfirmPrivacy.setOnClickListener {
            SessionManager.getDeviceStore()?.encode("agreement", true)
            val host = requireActivity() as WelcomeActivity
            dismissAllowingStateLoss()
            DeferredAction(5, host.binding, host).invoke()
        }
        binding.tvDisagreePrivacy.setOnClickListener { requireActivity().finishAffinity() }
        return binding.root
    }
}
